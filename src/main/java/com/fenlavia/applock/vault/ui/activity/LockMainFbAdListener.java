/*
 * Listener for the main screen's Facebook interstitial. A click or a dismissal posts an exit task
 * after 2 s on a Handler bound to the calling thread's looper. That task then waits 500 ms more
 * and finishes the activity's stack. Load and error events add nothing beyond the base class.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.os.Handler;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class LockMainFbAdListener extends AbstractAdListener {
    LockMainFbAdListener(final LockMainActivity activity) {
        super();
        this.activity = activity;
    }
    final LockMainActivity activity;

    @Override
    public void onAdClicked(final Ad ad) {
        super.onAdClicked(ad);
        Handler handler = new Handler();
        handler.postDelayed(new FbAdClickExitTask(this), 2000);
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        super.onAdLoaded(ad);
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
    }

    @Override
    public void onInterstitialDismissed(final Ad ad) {
        super.onInterstitialDismissed(ad);
        Handler handler = new Handler();
        handler.postDelayed(new FbAdDismissExitTask(this), 2000);
    }
}
