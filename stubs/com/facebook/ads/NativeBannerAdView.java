// Stand-in for Facebook Audience Network (com.facebook.ads): the ad service cannot be had here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A plain view of the height its type names, standing for a rendered native banner. */
public class NativeBannerAdView extends FrameLayout {
    private NativeBannerAdView(Context context, Type type) {
        super(context);
        setMinimumHeight(Math.round(type.height * getResources().getDisplayMetrics().density));
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        // Ignores the ad, unlike the real render, which shows it.
        return new NativeBannerAdView(context, type);
    }

    public static final class Type {
        public static final Type HEIGHT_100 = new Type(100);

        final int height;

        private Type(int height) {
            this.height = height;
        }
    }
}
