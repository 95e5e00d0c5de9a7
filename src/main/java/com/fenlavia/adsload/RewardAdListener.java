/*
 * Drives one rewarded-video request through the AdsManager host and credits its reward. A load
 * hides the earn dialog and shows the video. A reward shows the success dialog and appends an
 * entry to the wallet history, which is kept as JSON in preferences. A failed load hides the
 * dialog and retries up to a limit, then shows the fail dialog.
 */
package com.fenlavia.adsload;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.fenlavia.adsload.model.EarnMoneyModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

class RewardAdListener implements RewardedVideoAdListener {
    private final int amount; 
    private final RewardedVideoAd rewardedAd;
    private final int retryCount;
    private final Context context;
    private final AdsManager host;

    RewardAdListener(AdsManager host, RewardedVideoAd rewardedAd, int amount, int retryCount, Context context) {
        this.host = host;
        this.rewardedAd = rewardedAd;
        this.amount = amount;
        this.retryCount = retryCount;
        this.context = context;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.e("TAG", "onRewardedVideoAdLoaded: ");
        host.dismissEarnDialog();
        rewardedAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.e("TAG", "onRewardedVideoAdOpened: ");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.e("TAG", "onRewardedVideoStarted: ");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.e("TAG", "onRewardedVideoAdClosed: ");
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.e("TAG", "onRewarded! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
        // The credited amount is the constructor's amount, not the RewardItem's, formatted with
        // two decimals: 5 becomes "5.00".
        double rewardAmount = amount;
        DecimalFormat amountFormat = new DecimalFormat("0.00");
        host.showEarnSuccessDialog(amountFormat.format(rewardAmount));

        ArrayList<EarnMoneyModel> list;
        // With no stored history the list starts empty; otherwise the whole JSON array is parsed
        // with host.listType, appended to, and written back in full.
        if (host.prefs.getStringByResId(AdResourceIds.pref_wallet_history) == null) {
            list = new ArrayList<>();
        } else {
            list = new Gson().fromJson(host.prefs.getStringByResId(AdResourceIds.pref_wallet_history), host.listType);
        }
        list.add(new EarnMoneyModel(AdsUtils.getTodayDate(),
                "Daily Earn",
                "View Daily Reward Video",
                true,
                amountFormat.format(rewardAmount)));

        String json = new Gson().toJson(list);
        // apply puts the new JSON in memory at once and writes the file in the background.
        host.prefs.putStringByResId(AdResourceIds.pref_wallet_history, json).apply();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.e("TAG", "onRewardedVideoAdLeftApplication: ");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onRewardedVideoAdFailedToLoad: " + errorCode);
        host.dismissEarnDialog();
        int nextRetry = retryCount + 1;
        // Starting at retryCount 0, failures reload with 1, 2 and 3; a failure at 3 gives 4 and
        // shows the fail dialog instead.
        if (nextRetry < 4) {
            host.loadRewardedAd(context, nextRetry, amount);
        } else {
            host.showEarnFailDialog();
        }
    }

    @Override
    public void onRewardedVideoCompleted() { 
    }
}
