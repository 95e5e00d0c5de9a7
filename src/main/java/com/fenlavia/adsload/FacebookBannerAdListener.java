/*
 * Handles load results of a Facebook AdView in a LinearLayout, moving through count placement
 * indices via the AdsManager host. On error it hides the view and the container and tries the next
 * index. When no index is left, it falls back by adType: the Facebook key restarts Facebook
 * banners at 0, and the Google key switches to AdMob smart banners at 0. On load it shows both.
 */
package com.fenlavia.adsload;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;

class FacebookBannerAdListener extends AbstractAdListener {
    private final AdView adView;
    private final LinearLayout container;
    private final int index;
    private final int count;
    private final String adType;
    private final AdsManager host;

    FacebookBannerAdListener(AdsManager host, AdView adView, LinearLayout container, int index,
                             int count, String adType) {
        this.host = host;
        this.adView = adView;
        this.container = container;
        this.index = index;
        this.count = count;
        this.adType = adType;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
        Log.d("TAG", "onError: Facebook==> Message" + adError.getErrorMessage() + "\n Error Code=>" + adError.getErrorCode());
        adView.setVisibility(View.GONE);
        // The container is hidden as well, so a chain that ends with an empty or other adType
        // leaves no blank space; only a later onAdLoaded shows it again.
        container.setVisibility(View.GONE);
        int nextIndex = index + 1;
        if (nextIndex < count) {
            host.loadFacebookBanner(container, nextIndex);
            return;
        }
        if (adType.equals("")) {
            return;
        }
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
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
        container.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
    }
}
