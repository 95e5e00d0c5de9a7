/*
 * Snackbar callback for SplashActivity whose show and dismiss handlers are both empty, so neither
 * event changes anything.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.google.android.material.snackbar.Snackbar;

class SplashSnackbarCallback extends Snackbar.Callback {
    final SplashActivity activity;

    SplashSnackbarCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onShown(Snackbar snackbar) {
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
    }
}
