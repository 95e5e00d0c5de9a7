/*
 * Holds Facebook ad settings: three banner, three interstial and three native unit ids, one video
 * unit id, an on/off flag, a max_try count and failed_ads text. All fields are public and are
 * stored as given.
 */
package com.fenlavia.adsload.model;

public class Facebook_ad {

    public Facebook_ad() {
    }

    /**
     * Each id group is passed in the order 3, 1, 2, and all ids are Strings, so a swapped argument
     * still compiles. For example, new Facebook_ad("c", "a", "b", ...) stores "c" in
     * banner_unit_id_3.
     */
    public Facebook_ad(String banner_unit_id_3, String banner_unit_id_1, String banner_unit_id_2, boolean is_enable, String interstial_unit_id3, String interstial_unit_id1, String interstial_unit_id2, String native_unit_id3, String native_unit_id1, String native_unit_id2, String video_unit_id, int max_try, String failed_ads) {
        this.banner_unit_id_3 = banner_unit_id_3;
        this.banner_unit_id_1 = banner_unit_id_1;
        this.banner_unit_id_2 = banner_unit_id_2;
        this.is_enable = is_enable;
        this.interstial_unit_id3 = interstial_unit_id3;
        this.interstial_unit_id1 = interstial_unit_id1;
        this.interstial_unit_id2 = interstial_unit_id2;
        this.native_unit_id3 = native_unit_id3;
        this.native_unit_id1 = native_unit_id1;
        this.native_unit_id2 = native_unit_id2;
        this.video_unit_id = video_unit_id;
        this.max_try = max_try;
        this.failed_ads = failed_ads;
    }

    public String banner_unit_id_3;
    public String banner_unit_id_1;
    public String banner_unit_id_2;
    public boolean is_enable;
    public String interstial_unit_id3;
    public String interstial_unit_id1;
    public String interstial_unit_id2;
    public String native_unit_id3;
    public String native_unit_id1;
    public String native_unit_id2;
    public String video_unit_id;
    public int max_try;
    public String failed_ads;
}
