/*
 * Acts on the segment the lucky wheel stops on. Segments 2 and 4 show the fail dialog. Segments 1
 * and 6 add a wallet record and show the success dialog. Segments 3 and 5 offer a rewarded ad
 * instead. Any other segment gets a wallet record but no dialog.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.google.gson.Gson;
import com.fenlavia.adsload.AdsUtils;
import com.fenlavia.adsload.model.EarnMoneyModel;
import com.fenlavia.applock.vault.R;

import java.util.ArrayList;

class LuckyWheelResultListener implements rubikstudio.library.LuckyWheelView.LuckyRoundItemSelectedListener {
    final LuckyWheelActivity activity;

    LuckyWheelResultListener(LuckyWheelActivity luckyWheelActivity) {
        activity = luckyWheelActivity;
    }

    @Override
    public void LuckyRoundItemSelected(int segment) {
        ArrayList history;
        // Clearing this lets SpinClickListener accept the next spin.
        activity.isSpinning = false;
        if (segment == 2 || segment == 4) {
            activity.adLoader.showEarnFailDialog();
            return;
        }
        if (segment != 5 && segment != 3) {
            // The wallet history is a JSON array under pref_wallet_history, read with the
            // activity's type token. When no history is stored yet, a new list is started.
            if (activity.prefs.getString(R.string.pref_wallet_history) != null) {
                history = (new Gson()).fromJson(activity.prefs.getString(R.string.pref_wallet_history), activity.rewardType);
            } else {
                history = new ArrayList();
            }
            // The amount stored is the segment number, except that segment 6 stores "2". For
            // example, segment 1 stores "1".
            history.add(new EarnMoneyModel(AdsUtils.getTodayDate(), "Daily Earn", "Lucky Wheel Reward", true, String.valueOf(segment == 6 ? 2 : segment)));
            String json = (new Gson()).toJson(history);
            activity.prefs.put(R.string.pref_wallet_history, json).apply();
        }
        if (segment == 1) {
            activity.adLoader.showEarnSuccessDialog(String.valueOf(segment));
        } else if (segment == 6) {
            activity.adLoader.showEarnSuccessDialog(String.valueOf("2"));
        } else if (segment == 5 || segment == 3) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity.context);
            // For example, segment 5 gives "Watch Ad and Chance to win 5Rs.", with no space before
            // Rs.
            builder.setMessage("Watch Ad and Chance to win ".concat(String.valueOf(segment)).concat("Rs."));
            builder.setPositiveButton("OK", new WatchAdOkListener(this, segment));
            builder.setNegativeButton("Cancel", new WatchAdCancelListener(this));
            builder.create().show();
            return;
        }
    }

}
