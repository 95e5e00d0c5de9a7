/*
 * Closes the settings dialog on click and posts message 100 to the activity's handler, which
 * redraws the settings list.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

class AppSettingDialogClickListener implements View.OnClickListener {
    final AppSettingActivity activity;
    final AlertDialog alertDialog;

    AppSettingDialogClickListener(AppSettingActivity appSettingActivity, AlertDialog alertDialog) {
        this.activity = appSettingActivity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
        Message msg = new Message();
        // Code 100 shares the refresh branch with 101 in the handler's switch.
        msg.what = 100;
        activity.handler.sendMessage(msg);
    }
}
