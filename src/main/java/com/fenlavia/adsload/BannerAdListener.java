/*
 * Reacts to load results of one AdMob AdView in a LinearLayout by stepping through count banner
 * indices via the AdsManager host. A failure hides the AdView and asks for the next index. Once
 * the indices run out, adType picks the fallback: Facebook native ads, or a new pass from index 0
 * for the Google key. A load makes both the container and the AdView visible.
 */
package com.fenlavia.adsload;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class BannerAdListener extends AdListener {
    private final AdView adView;
    private final int index;
    private final int count;
    private final LinearLayout container;
    private final int bannerType;
    private final String adType;
    private final AdsManager host;

    BannerAdListener(AdsManager host, AdView adView, int index, int count,
                     LinearLayout container, int bannerType, String adType) {
        this.host = host;
        this.adView = adView;
        this.index = index;
        this.count = count;
        this.container = container;
        this.bannerType = bannerType;
        this.adType = adType;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adView.setVisibility(View.GONE);
        // With count 3, a failure at index 1 loads index 2; a failure at index 2 gives 3, which is
        // not below count, so the adType fallback below runs.
        int nextIndex = index + 1;
        if (nextIndex < count) {
            host.loadMediumRectangleBanner(container, nextIndex, bannerType);
            return;
        }
        Log.e(AdsManager.logTag, "loadSmartBannerAds: Failed Call Else with K==>" + nextIndex);
        if (adType.equals("")) {
            return;
        }
        if (adType.equals(AdsManager.facebookAdKey)) {
            // bannerType 0 keeps native type 0, and any other bannerType asks for native type 1.
            if (bannerType == 0) {
                host.loadNativeFacebookAds(container, 0, 0);
                return;
            } else {
                host.loadNativeFacebookAds(container, 0, 1);
                return;
            }
        }
        if (!adType.equals(AdsManager.applovinAdKey) && !adType.equals(AdsManager.tappaxAdKey)
                && adType.equals(AdsManager.googleAdKey)) {
            host.loadMediumRectangleBanner(container, 0, bannerType);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        container.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        Log.e("LARGE", "onAdLoaded: k");
    }
}
