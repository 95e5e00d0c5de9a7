/*
 * Holds the ad settings for two networks, Facebook and Google, plus four on/off flags, all in
 * public fields. The no-argument constructor leaves both network objects null and every flag
 * false.
 */
package com.fenlavia.adsload.model;

public class App_ads {

    public App_ads() {
    }

    public App_ads(Facebook_ad facebook_ad, Google_admob google_admob, boolean app_lock_enable, boolean exit_app_ad_enable, boolean ad_enable, boolean app_lock_ad_enable) {
        this.facebook_ad = facebook_ad;
        this.google_admob = google_admob;
        this.app_lock_enable = app_lock_enable;
        this.exit_app_ad_enable = exit_app_ad_enable;
        this.ad_enable = ad_enable;
        this.app_lock_ad_enable = app_lock_ad_enable;
    }

    public Facebook_ad facebook_ad;
    public Google_admob google_admob;

    public boolean app_lock_enable;
    public boolean exit_app_ad_enable;
    public boolean ad_enable;
    public boolean app_lock_ad_enable;
}
