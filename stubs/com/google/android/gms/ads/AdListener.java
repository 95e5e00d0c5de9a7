// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service cannot be had here.
package com.google.android.gms.ads;

/** Receives the outcome of a banner or interstitial request; every callback defaults to nothing. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
