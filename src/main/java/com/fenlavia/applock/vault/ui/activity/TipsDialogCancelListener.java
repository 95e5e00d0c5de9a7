/*
 * Cancels the tips dialog by clearing the activity's dialog reference before dismissing, without
 * unlocking anything or touching queued handler messages.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class TipsDialogCancelListener implements View.OnClickListener {
    final TipsLockActivity activity;
    final AlertDialog alertDialog;

    TipsDialogCancelListener(TipsLockActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        activity.dialog = null;
        this.alertDialog.dismiss();
    }
}
