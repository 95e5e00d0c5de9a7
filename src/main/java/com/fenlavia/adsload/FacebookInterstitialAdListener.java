/*
 * Retries a Facebook interstitial after load errors and stores each new ad in the AdsManager
 * host's fields. Each failure raises the attempt count. Below maxAttempts it reloads from
 * Facebook. At or past the limit, adType decides: an empty key or any key that is neither Facebook
 * nor Google stops, and the Google key switches to an AdMob interstitial from 0.
 */
package com.fenlavia.adsload;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class FacebookInterstitialAdListener extends AbstractAdListener {
    private final int attempt;
    private final int maxAttempts;
    private final String adType;
    private final AdsManager host;

    FacebookInterstitialAdListener(AdsManager host, int attempt, int maxAttempts, String adType) {
        this.host = host;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.adType = adType;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
        // With maxAttempts 3, a failure at attempt 1 gives 2 and reloads; a failure at attempt 2
        // gives 3 and takes the limit branch.
        int attemptCount = attempt + 1;
        // Before maxAttempts the last line reloads a Facebook interstitial with the next attempt;
        // past it, with the Facebook key, from 0.
        if (attemptCount >= maxAttempts) {
            if (adType.equals("")) {
                return;
            }
            if (!adType.equals(AdsManager.facebookAdKey)) {
                if (adType.equals(AdsManager.applovinAdKey) || adType.equals(AdsManager.tappaxAdKey)
                        || !adType.equals(AdsManager.googleAdKey)) {
                    return;
                }
                host.adMobInterstitial = host.loadInterstitialAd(0);
                return;
            }
        }
        host.facebookInterstitial = host.loadFacebookInterstitial(attemptCount < maxAttempts ? attemptCount : 0);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
    }
}
