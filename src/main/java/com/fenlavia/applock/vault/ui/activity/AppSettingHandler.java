/*
 * Dispatches settings-screen messages: codes 100 and 101 redraw the settings list through its
 * adapter, while 1 and 3, like any other code, change nothing.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.os.Handler;
import android.os.Message;

class AppSettingHandler extends Handler {
    final AppSettingActivity activity;

    AppSettingHandler(AppSettingActivity appSettingActivity) {
        this.activity = appSettingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
        case 3:
            break;
        case 100:
        case 101:
            activity.adapter.notifyDataSetChanged();
            break;

        }
    }
}
