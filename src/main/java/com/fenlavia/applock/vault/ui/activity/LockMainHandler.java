/*
 * Handler that clears the static LockMainActivity.isExitPending flag on every message it receives,
 * whatever the message holds, so a pending exit lapses when a delayed message arrives.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.os.Handler;
import android.os.Message;

class LockMainHandler extends Handler {
    LockMainHandler(
            final LockMainActivity activity) {
        super();
        this.activity = activity;
    }

    final LockMainActivity activity;

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        LockMainActivity.isExitPending = false;
    }
}
