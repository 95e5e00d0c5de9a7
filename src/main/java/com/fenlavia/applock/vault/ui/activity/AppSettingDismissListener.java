/*
 * Posts message 1 to the settings activity's handler whenever a dialog this listener is registered
 * on is dismissed; the handler's case for 1 takes no action.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.DialogInterface;
import android.os.Message;

class AppSettingDismissListener implements DialogInterface.OnDismissListener {


    final AppSettingActivity activity;

    AppSettingDismissListener(AppSettingActivity appSettingActivity) {
        this.activity = appSettingActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
        
    }
}
