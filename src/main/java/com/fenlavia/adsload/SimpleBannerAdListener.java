/*
 * Loads AdMob banners into a LinearLayout one index at a time through the AdsManager host, with no
 * fallback to another network. A failure hides the view and the container and tries the next index
 * while it stays below count; a load shows both.
 */
package com.fenlavia.adsload;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class SimpleBannerAdListener extends AdListener {
    private final AdView adView;
    private final LinearLayout container;
    private final int index;
    private final int count;
    private final AdsManager host;

    SimpleBannerAdListener(AdsManager host, AdView adView, LinearLayout container, int index, int count) {
        this.host = host;
        this.adView = adView;
        this.container = container;
        this.index = index;
        this.count = count;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        int nextIndex = index + 1;
        // After the last index nothing else loads, so the container stays hidden; with count 2, a
        // failure at index 1 ends the chain.
        if (nextIndex < count) {
            Log.e(AdsManager.logTag, "loadSmartBannerAds: Failed Call with K==>" + nextIndex + "Reason==>" + errorCode);
            host.loadAdMobBanner(container, nextIndex);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        container.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
    }
}
