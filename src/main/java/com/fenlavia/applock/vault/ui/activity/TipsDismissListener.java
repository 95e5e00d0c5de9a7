/*
 * On any dismissal of the tips dialog, clears the activity's dialog reference, drops queued
 * message 400 and sends an app-wide broadcast with the action finish.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class TipsDismissListener implements DialogInterface.OnDismissListener {
    final TipsLockActivity activity;

    TipsDismissListener(TipsLockActivity tipsLockActivity) {
        this.activity = tipsLockActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dialog = null;
        activity.handler.removeMessages(400);
        activity.getApplicationContext().sendBroadcast(new Intent("finish"));
    }
}
