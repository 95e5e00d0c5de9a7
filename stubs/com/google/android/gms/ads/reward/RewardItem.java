// Stand-in for Google Mobile Ads (com.google.android.gms.ads.reward): the ad service cannot be had here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
