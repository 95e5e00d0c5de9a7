/*
 * Dismiss listener for the Wi-Fi screen whose callback is empty, so closing a dialog it is
 * attached to triggers nothing.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.DialogInterface;

class WifiDialogDismissNoop implements DialogInterface.OnDismissListener {
    final WifiLockMgrActivity activity;

    WifiDialogDismissNoop(com.fenlavia.applock.vault.ui.activity.WifiLockMgrActivity wifiLockMgr) {
        this.activity = wifiLockMgr;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
