/*
 * OK button of the watch-ad prompt. It closes the prompt and asks the ad loader for a rewarded ad,
 * passing the wheel segment, such as 3 or 5.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.DialogInterface;

class WatchAdOkListener implements android.content.DialogInterface.OnClickListener {
    final LuckyWheelResultListener parent;
    final int segment;

    WatchAdOkListener(LuckyWheelResultListener luckyWheelResultListener, int segment) {
        parent = luckyWheelResultListener;
        this.segment = segment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.adLoader.loadRewardedAd(parent.activity.context, 0, segment);
    }
}
