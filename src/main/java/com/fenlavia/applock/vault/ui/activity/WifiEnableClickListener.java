/*
 * Turns Wi-Fi on through the system WifiManager and then dismisses the dialog. The manager is
 * fetched from the application context, not the activity.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

class WifiEnableClickListener implements View.OnClickListener {
    final WifiLockMgrActivity activity;
    final AlertDialog alertDialog;

    WifiEnableClickListener(WifiLockMgrActivity wifiLockMgr, AlertDialog alertDialog) {
        this.activity = wifiLockMgr;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        WifiManager manager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The dialog closes whether or not the call succeeds, since its boolean result is ignored.
        manager.setWifiEnabled(true);
        alertDialog.dismiss();
    }
}
