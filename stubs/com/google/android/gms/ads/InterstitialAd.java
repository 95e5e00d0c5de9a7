// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service cannot be had here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * A full-screen ad. The request is answered on the next pass of the main looper (a non-empty unit
 * id fills, an empty one fails with error code 1); a filled ad shows once and is closed on the
 * next pass after show().
 */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fills = !TextUtils.isEmpty(adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fills;
                if (adListener == null) {
                    return;
                }
                if (fills) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(1);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // The listener is read when the close arrives, so one set right after show() hears it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    // Closes on the next pass here; the real ad stays on screen until the user
                    // closes it.
                    adListener.onAdClosed();
                }
            }
        });
    }
}
