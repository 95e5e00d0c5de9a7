/*
 * Handles load results of an AdMob smart-banner AdView in a LinearLayout, stepping through count
 * indices via the AdsManager host. A failure hides the view and the container and loads the next
 * index. Past the last index, adType chooses a Facebook banner from 0 or, for the Google key, a
 * new smart-banner pass from 0; other keys stop. A load shows both.
 */
package com.fenlavia.adsload;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class SmartBannerAdListener extends AdListener {
    private final AdView adView;
    private final LinearLayout container;
    private final int index;
    private final int count;
    private final String adType;
    private final AdsManager host;

    SmartBannerAdListener(AdsManager host, AdView adView, LinearLayout container, int index,
                          int count, String adType) {
        this.host = host;
        this.adView = adView;
        this.container = container;
        this.index = index;
        this.count = count;
        this.adType = adType;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        int nextIndex = index + 1;
        // With count 2, a failure at index 0 retries index 1; a failure at index 1 gives 2 and
        // falls through to the adType checks.
        if (nextIndex < count) {
            Log.e(AdsManager.logTag, "loadSmartBannerAds: Failed Call with K==>" + nextIndex + "Reason==>" + errorCode);
            host.loadSmartBanner(container, nextIndex);
            return;
        }
        Log.e(AdsManager.logTag, "loadSmartBannerAds: Failed Call Else with K==>" + nextIndex);
        if (adType.equals("")) {
            return;
        }
        // The Facebook key switches networks rather than retrying AdMob, starting its banner list
        // at index 0.
        if (adType.equals(AdsManager.facebookAdKey)) {
            host.loadFacebookBanner(container, 0);
            return;
        }
        if (!adType.equals(AdsManager.applovinAdKey) && !adType.equals(AdsManager.tappaxAdKey)
                && adType.equals(AdsManager.googleAdKey)) {
            host.loadSmartBanner(container, 0);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e(AdsManager.logTag, "Smart Banner onAdLoaded: ");
        container.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
    }
}
