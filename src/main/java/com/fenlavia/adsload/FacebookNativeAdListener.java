/*
 * Handles a Facebook native ad shown in a LinearLayout through the AdsManager host. On error it
 * hides the container and retries the next index. After count indices it falls back by adType:
 * native ads again from 0, or, for the Google key, an AdMob large banner at index 0 with type 1.
 * On load it renders the ad with the library's 300-height template and makes it the container's
 * only child.
 */
package com.fenlavia.adsload;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

class FacebookNativeAdListener implements NativeAdListener {
    private final LinearLayout container;
    private final int index;
    private final int count;
    private final String adType;
    private final NativeAd nativeAd;
    private final AdsManager host;

    FacebookNativeAdListener(AdsManager host, LinearLayout container, int index, int count,
                             String adType, NativeAd nativeAd) {
        this.host = host;
        this.container = container;
        this.index = index;
        this.count = count;
        this.adType = adType;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(AdsManager.logTag, "onError: ===>" + adError.getErrorMessage() + "Error Code==>" + adError.getErrorCode());
        container.setVisibility(View.GONE);
        int nextIndex = index + 1;
        if (nextIndex < count) {
            // Retries always pass type 1, whatever type the first request used.
            host.loadNativeFacebookAds(container, nextIndex, 1);
            return;
        }
        if (adType.equals("")) {
            return;
        }
        if (adType.equals(AdsManager.facebookAdKey)) {
            host.loadNativeFacebookAds(container, 0, 1);
            return;
        }
        if (!adType.equals(AdsManager.applovinAdKey) && !adType.equals(AdsManager.tappaxAdKey)
                && adType.equals(AdsManager.googleAdKey)) {
            host.loadLargeBanner(container, 0, 1);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        View nativeAdView = NativeAdView.render(host.context, nativeAd, NativeAdView.Type.HEIGHT_300);
        // Clearing first keeps earlier renders or banner views from stacking up in the container.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(nativeAdView);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
