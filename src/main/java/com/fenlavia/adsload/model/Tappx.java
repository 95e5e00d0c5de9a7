/*
 * Holds Tappx settings: a key, max_try, failed_ads and an on/off flag.
 */
package com.fenlavia.adsload.model;

public class Tappx {
    public Tappx() {
    }

    /**
     * The parameter order key, max_try, failed_ads, is_enable differs from App_lovin_ad's max_try,
     * failed_ads, is_enable, key.
     */
    public Tappx(String key, int max_try, String failed_ads, boolean is_enable) {
        this.key = key;
        this.max_try = max_try;
        this.failed_ads = failed_ads;
        this.is_enable = is_enable;
    }

    public String key;
    public int max_try;
    public String failed_ads;
    public boolean is_enable;
}
