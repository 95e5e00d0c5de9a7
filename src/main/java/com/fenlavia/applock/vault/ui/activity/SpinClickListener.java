/*
 * Starts a lucky wheel spin when there is a free slot today. Each day has six slots, kept as
 * preference keys made from today's date and an index from 0 to 5. Taps while the wheel turns are
 * ignored.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.fenlavia.adsload.AdsUtils;

import rubikstudio.library.LuckyWheelView;

class SpinClickListener implements android.view.View.OnClickListener {
    final LuckyWheelActivity activity;
    final LuckyWheelView wheelView;

    SpinClickListener(LuckyWheelActivity luckyWheelActivity, LuckyWheelView luckyWheelView) {
        activity = luckyWheelActivity;
        this.wheelView = luckyWheelView;
    }

    @Override
    public void onClick(View view) {
        if (activity.isSpinning) {
            return;
        }
        // every slot of today is used unless a free one is found below
        boolean allSlotsUsed = true;
        int j;
        boolean limitOver;
        // limitOver copies allSlotsUsed on each pass. It stays true only if j reaches 6 with every
        // key present.
        for (j = 0;; j++) {
            limitOver = allSlotsUsed;
            if (j >= 6) {
                break;
            }
            // Slot keys look like "<date>_<j>", for example "14-Mar-2024_3", so the keys of a past
            // day never count as used today.
            if (activity.prefs.getString((new StringBuilder()).append(AdsUtils.getTodayDate()).append("_").append(String.valueOf(j)).toString()) != null) {
                continue;
            }
            // The first free slot is claimed before the spin starts. For example, with slots 0 to
            // 2 taken, slot 3 is written.
            activity.prefs.put((new StringBuilder()).append(AdsUtils.getTodayDate()).append("_").append(String.valueOf(j)).toString(), "true").apply();
            limitOver = false;
            break;
        }
        if (limitOver) {
            Toast.makeText(activity.context, "Your Daily Reward limit over", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Setting isSpinning before starting the wheel makes a second tap return early until
            // LuckyWheelResultListener clears it.
            activity.isSpinning = true;
            activity.adLoader.loadInterstitialAd(0);
            j = activity.pickRandomIndex();
            wheelView.startLuckyWheelWithTargetIndex(j);
            return;
        }
    }
}
