/*
 * Holds Google ad settings: three banner and three interstial unit ids, a single native id, one
 * video id, an on/off flag, max_try and failed_ads, all as public fields.
 */
package com.fenlavia.adsload.model;

public class Google_admob {

    public Google_admob() {
    }

    /**
     * As in Facebook_ad, banner and interstial ids are passed in the order 3, 1, 2, all as
     * Strings, so ordering mistakes compile. Here banner_unit_id3 has no underscore, unlike
     * Facebook_ad's banner_unit_id_3.
     */
    public Google_admob(String banner_unit_id3, String banner_unit_id1, String banner_unit_id2, boolean is_enable, String interstial_unit_id3, String interstial_unit_id1, String interstial_unit_id2, String native_unit_id, String video_unit_id, int max_try, String failed_ads) {
        this.banner_unit_id3 = banner_unit_id3;
        this.banner_unit_id1 = banner_unit_id1;
        this.banner_unit_id2 = banner_unit_id2;
        this.is_enable = is_enable;
        this.interstial_unit_id3 = interstial_unit_id3;
        this.interstial_unit_id1 = interstial_unit_id1;
        this.interstial_unit_id2 = interstial_unit_id2;
        this.native_unit_id = native_unit_id;
        this.video_unit_id = video_unit_id;
        this.max_try = max_try;
        this.failed_ads = failed_ads;
    }

    public String banner_unit_id3;
    public String banner_unit_id1;
    public String banner_unit_id2;
    public boolean is_enable;
    public String interstial_unit_id3;
    public String interstial_unit_id1;
    public String interstial_unit_id2;
    public String native_unit_id;
    public String video_unit_id;
    public int max_try;
    public String failed_ads;
}
