/*
 * Handles load results of an AdMob large-banner AdView in a LinearLayout, stepping through count
 * indices via the AdsManager host and keeping bannerType across retries. A failure hides the
 * AdView and loads the next index. After the last index, adType picks Facebook native ads, a
 * Google restart at index 0, or nothing. A load shows both the container and the view.
 */
package com.fenlavia.adsload;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class LargeBannerAdListener extends AdListener {
    private final AdView adView;
    private final int index;
    private final int count;
    private final LinearLayout container;
    private final int bannerType;
    private final String adType;
    private final AdsManager host;

    LargeBannerAdListener(AdsManager host, AdView adView, int index, int count,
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
        // Only the AdView is hidden here; the container keeps its visibility, unlike in the smart
        // and Facebook banner listeners.
        adView.setVisibility(View.GONE);
        int nextIndex = index + 1;
        if (nextIndex < count) {
            host.loadLargeBanner(container, nextIndex, bannerType);
            return;
        }
        Log.e(AdsManager.logTag, "loadSmartBannerAds: Failed Call Else with K==>" + nextIndex);
        if (adType.equals("")) {
            return;
        }
        if (adType.equals(AdsManager.facebookAdKey)) {
            // bannerType 0 keeps native type 0; any other bannerType, such as 2, asks for native
            // type 1.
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
            host.loadLargeBanner(container, 0, bannerType);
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
