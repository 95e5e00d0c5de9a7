/*
 * Cancel button of the watch-ad prompt. It closes the prompt and then shows the fail dialog, so
 * declining gives no reward.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.DialogInterface;

class WatchAdCancelListener implements android.content.DialogInterface.OnClickListener {
    final LuckyWheelResultListener parent;

    WatchAdCancelListener(LuckyWheelResultListener luckyWheelResultListener) {
        parent = luckyWheelResultListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.adLoader.showEarnFailDialog();
    }
}
