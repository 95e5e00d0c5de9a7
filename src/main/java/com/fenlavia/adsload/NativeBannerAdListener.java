/*
 * Handles load results for a Facebook native banner started by AdsManager. On success it renders
 * the ad into the shared container. On error it hides the container and retries until the retry
 * limit is reached, then switches to whatever network the next-ad key names. Retries and fallbacks
 * go back through the manager's load methods, which rebuild this listener with the new index.
 */
package com.fenlavia.adsload;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * One instance serves one load attempt; the index it carries counts attempts so that retries stop.
 */
class NativeBannerAdListener implements NativeAdListener {
    final int retryIndex;
    final int maxRetry;
    final AdsManager adsManager;
    final LinearLayout container;
    final String nextAdKey;
    final NativeBannerAd nativeBannerAd;

    NativeBannerAdListener(AdsManager adsManager, LinearLayout linearLayout, int index, int maxRetryCount, String nextAdToShow, NativeBannerAd nativeBannerAd) {
        this.adsManager = adsManager;
        this.container = linearLayout;
        retryIndex = index;
        maxRetry = maxRetryCount;
        nextAdKey = nextAdToShow;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    /**
     * With maxRetry 2: a failure at index 0 retries with index 1, and a failure at index 1 gives
     * 2, which is not below 2, so the fallback runs.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(AdsManager.logTag, "onError: ===>" + adError.getErrorMessage() + "Error Code==>" + adError.getErrorCode());
        // Hidden so an empty container takes no space while the retry or fallback loads;
        // onAdLoaded makes it visible again.
        container.setVisibility(View.GONE);
        int index = retryIndex + 1;
        if (index < maxRetry) {
            // Retries pass adSize 1, so a retry loads a full native ad rather than another native
            // banner.
            adsManager.loadNativeFacebookAds(container, index, 1);
        } else {
            // An empty key, the stored default, means no fallback: the container stays hidden.
            if (!nextAdKey.equals("")) {
                if (nextAdKey.equals(AdsManager.facebookAdKey)) {
                    // Starts a fresh Facebook cycle from index 0, again as a full native ad.
                    adsManager.loadNativeFacebookAds(container, 0, 1);
                } else if (nextAdKey.equals(AdsManager.applovinAdKey)) {

                } else if (nextAdKey.equals(AdsManager.tappaxAdKey)) {

                } else if (nextAdKey.equals(AdsManager.googleAdKey)) {
                    // The Google fallback uses a large AdMob banner in the same container.
                    adsManager.loadLargeBanner(container, 0, 1);
                }
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Renders the loaded banner with Facebook's template at a fixed 100 dp height.
        View adView = NativeBannerAdView.render(adsManager.context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
        // Clears earlier views so only this ad is shown, then makes the container visible in case
        // an error had hidden it.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
