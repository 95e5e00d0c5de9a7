// Stand-in for Facebook Audience Network (com.facebook.ads): the ad service cannot be had here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * A full-screen ad. The request is answered on the next pass of the main looper (a non-empty
 * placement id fills, an empty one fails with error code 1); a filled ad shows once and is
 * dismissed on the next pass after show().
 */
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean fills = !TextUtils.isEmpty(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fills;
                if (adListener == null) {
                    return;
                }
                if (fills) {
                    adListener.onAdLoaded(InterstitialAd.this);
                } else {
                    adListener.onError(InterstitialAd.this, new AdError(1, "No fill for an empty placement id"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // The listener is read when the ad closes, so one set right after show() hears it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    // Both come together here; the real ad stays on screen until the user closes
                    // it.
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
    }
}
