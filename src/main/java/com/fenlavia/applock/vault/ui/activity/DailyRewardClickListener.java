/*
 * Click handler that allows at most five rewarded-ad loads per day. It scans the day's slot keys
 * in prefs, requests a rewarded ad for the first empty slot and marks that slot at once, before
 * any reward arrives.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.fenlavia.adsload.AdsUtils;

class DailyRewardClickListener implements View.OnClickListener {
    DailyRewardClickListener(
            final LockMainActivity activity) {
        this.activity = activity;
    }

    final LockMainActivity activity;

    @Override
    public void onClick(final View v) {
        boolean flag = false;
        // Up to five rewards, each stored under the date and its slot
        for (int index = 0; index < 5; index++) {
            if (activity.prefs.get(AdsUtils.getTodayDate() + "_" + index) == null) {
                activity.adLoader.loadRewardedAd(activity.activity, 0, 1);
                activity.prefs.put(AdsUtils.getTodayDate() + "_" + index, "true").apply();
                flag = false;
                break;
            } else {
                flag = true;
            }
        }
        // flag stays true only when all five slots were already set, because finding a free slot
        // resets it and breaks the loop.
        if (flag) {
            Toast.makeText(activity.activity, "Your Daily Reward limit over", Toast.LENGTH_SHORT).show();
        }
    }
}
