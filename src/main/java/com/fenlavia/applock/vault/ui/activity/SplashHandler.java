/*
 * Routes messages for SplashActivity: codes 1, 3 and 1000 all call checkPermissions, all other
 * codes are ignored, and every message is then passed on to Handler's own handleMessage.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
            case 3:
            case 1000:
                this.activity.checkPermissions();
                break;
        }
        super.handleMessage(message);
    }
}
