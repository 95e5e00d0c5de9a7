/*
 * Receives the tips screen's messages without acting on any; the dialog listeners remove its
 * queued 400 messages.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.os.Handler;
import android.os.Message;

class TipsLockHandler extends Handler {
    final TipsLockActivity activity;

    TipsLockHandler(TipsLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 400 takes no action.
        switch (msg.what) {
            case 400:
                break;
        }
    }
}
