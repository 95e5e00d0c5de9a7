// Stand-in for Facebook Audience Network (com.facebook.ads): the ad service cannot be had here.
package com.facebook.ads;

/** Any ad object handed back to a listener. */
public interface Ad {
}
