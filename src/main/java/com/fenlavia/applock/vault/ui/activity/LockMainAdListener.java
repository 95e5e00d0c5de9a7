package com.fenlavia.applock.vault.ui.activity;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * Closes the app's task two seconds after an ad is clicked or closed.
 */
class LockMainAdListener extends AdListener {
    LockMainAdListener(final LockMainActivity activity) {
        super();
        this.activity = activity;
    }

    final LockMainActivity activity;

    /**
     * Called when an ad is clicked.
     */
    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Handler handler = new Handler();
        handler.postDelayed(new AdClickExitTask(this), 2000);
    }

    /**
     * Called when an ad failed to load.
     */
    @Override
    public void onAdFailedToLoad(final int errorCode) {
    }

    /**
     * Called when an ad is loaded.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        Handler handler = new Handler();
        handler.postDelayed(new AdCloseExitTask(this), 2000);
    }
}
