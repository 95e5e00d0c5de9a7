/*
 * Holds AppLovin settings: a key, an on/off flag, a max_try count and failed_ads text. All are
 * public fields stored as given, with no checks.
 */
package com.fenlavia.adsload.model;

public class App_lovin_ad {
    public App_lovin_ad() {
    }

    public App_lovin_ad(int max_try, String failed_ads, boolean is_enable, String key) {
        this.max_try = max_try;
        this.failed_ads = failed_ads;
        this.is_enable = is_enable;
        this.key = key;
    }

    public int max_try;
    public String failed_ads;
    public boolean is_enable;
    public String key;
}
