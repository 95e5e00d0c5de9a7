/*
 * Click handler for a dialog button on the main screen. It dismisses the dialog before calling
 * showExitAd, so the dialog is gone when the exit ad flow starts.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.app.Dialog;
import android.view.View;

class LockMainDialogClickListener implements View.OnClickListener {
    LockMainDialogClickListener(
            final LockMainActivity activity,
            final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    final LockMainActivity activity;
    final Dialog dialog;

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        activity.showExitAd();
    }
}
