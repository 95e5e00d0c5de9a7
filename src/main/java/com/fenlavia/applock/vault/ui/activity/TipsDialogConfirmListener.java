/*
 * Confirms the tips dialog by unlocking the activity's package through AppLockManager, then
 * clearing the dialog reference, dropping queued message 400 and dismissing the dialog.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import com.fenlavia.applock.vault.service.AppLockManager;

class TipsDialogConfirmListener implements View.OnClickListener {
    final TipsLockActivity activity;
    final AppLockManager  appLockManager;
    final AlertDialog     alertDialog;

    TipsDialogConfirmListener(TipsLockActivity activity,
            AppLockManager appLockManager,
            AlertDialog alertDialog) {
        this.activity = activity;
        this.appLockManager = appLockManager;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        appLockManager.unlockApp(activity.appPackage);
        activity.dialog = null;
        // removeMessages drops only queued, not-yet-handled messages with code 400.
        activity.handler.removeMessages(400);
        this.alertDialog.dismiss();
    }
}
