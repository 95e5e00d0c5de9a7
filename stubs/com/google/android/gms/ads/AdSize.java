// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service cannot be had here.
package com.google.android.gms.ads;

/** Width and height of a banner in dp; -1 is the full width of the screen. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
