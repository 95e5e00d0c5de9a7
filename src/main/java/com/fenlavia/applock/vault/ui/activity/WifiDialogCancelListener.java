/*
 * Only dismisses the dialog it was built with on click; Wi-Fi and the lock list are left
 * unchanged.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class WifiDialogCancelListener implements View.OnClickListener {
    final WifiLockMgrActivity activity;
    final AlertDialog alertDialog;

    WifiDialogCancelListener(WifiLockMgrActivity wifiLockMgr, AlertDialog alertDialog) {
        this.activity = wifiLockMgr;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
