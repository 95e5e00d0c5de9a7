/*
 * Retries an AdMob interstitial after failed loads and stores each new ad in the AdsManager host.
 * Failures below maxAttempts reload AdMob with the next attempt. At the limit, the Facebook key
 * switches to a Facebook interstitial from 0, the Google key restarts AdMob from 0, and other keys
 * stop.
 */
package com.fenlavia.adsload;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    private final int attempt;
    private final int maxAttempts;
    private final String adType;
    private final AdsManager host;

    InterstitialAdListener(AdsManager host, int attempt, int maxAttempts, String adType) {
        this.host = host;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.adType = adType;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        int attemptCount = attempt + 1;
        Log.e("TAG", "Ad Load Failed" + errorCode);
        // With maxAttempts 2, a failure at attempt 0 reloads attempt 1; a failure there gives 2
        // and takes this branch.
        if (attemptCount >= maxAttempts) {
            if (adType.equals("")) {
                return;
            }
            if (adType.equals(AdsManager.facebookAdKey)) {
                host.facebookInterstitial = host.loadFacebookInterstitial(0);
                return;
            }
            if (adType.equals(AdsManager.applovinAdKey) || adType.equals(AdsManager.tappaxAdKey)
                    || !adType.equals(AdsManager.googleAdKey)) {
                return;
            }
            host.adMobInterstitial = host.loadInterstitialAd(0);
            return;
        }
        host.adMobInterstitial = host.loadInterstitialAd(attemptCount);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
    }
}
