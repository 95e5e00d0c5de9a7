// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service cannot be had here.
package com.google.android.gms.ads;

/** A request without targeting; the callers only build it and hand it to a loader. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
