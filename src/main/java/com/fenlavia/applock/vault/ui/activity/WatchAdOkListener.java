package com.fenlavia.applock.vault.ui.activity;

import android.content.DialogInterface;

/**
 * Starts the video ad for the offered wheel amount when the user accepts.
 */
class WatchAdOkListener implements android.content.DialogInterface.OnClickListener {
    final LuckyWheelResultListener parent;
    final int which;

    WatchAdOkListener(LuckyWheelResultListener luckyWheelResultListener, int i) {
        parent = luckyWheelResultListener;
        which = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int j) {
        dialog.dismiss();
        parent.activity.adLoader.loadRewardedAd(parent.activity.context, 0, which);
    }
}
