/*
 * Holds int constants that name Android string resources, grouped by name into ad on/off switches,
 * ad unit ids, preference keys, Google Play services messages and app texts. Every field is a
 * static final int with a literal value, so the compiler copies the number into each class that
 * reads it. A changed value reaches a caller only after that caller is recompiled. Fields are
 * declared in alphabetical order and their values rise in that same order, with gaps, so no two
 * fields share a value.
 */
package com.fenlavia.adsload;

// String resource ids.
public final class AdResourceIds {
    /**
     * Eight ids end in _enable: ad_app_enable, app_lock_ad_enable, app_lock_enable,
     * applovin_ad_enable, exit_app_enable, facebook_ad_enable, google_ad_enable and
     * tappax_ad_enable. Because fields are kept in alphabetical order, these are scattered rather
     * than grouped together.
     */
    public static final int ad_app_enable = 2131689512;

    public static final int app_lock_ad_enable = 2131689513;

    public static final int app_lock_enable = 2131689514;

    public static final int app_name = 2131689515;

    public static final int applovin_ad_enable = 2131689518;

    public static final int applovin_live_key = 2131689519;

    public static final int banner_ad_time_lock = 2131689524;

    /**
     * banner_unit1 and banner_unit2 take consecutive values 2131689525 and 2131689526, right after
     * banner_ad_time_lock at 2131689524.
     */
    public static final int banner_unit1 = 2131689525;

    public static final int banner_unit2 = 2131689526;

    /**
     * The 15 common_google_play_services_* ids run without a gap from 2131689547 to 2131689561,
     * and the three common_* ids after them continue to 2131689564.
     */
    public static final int common_google_play_services_enable_button = 2131689547;

    public static final int common_google_play_services_enable_text = 2131689548;

    public static final int common_google_play_services_enable_title = 2131689549;

    public static final int common_google_play_services_install_button = 2131689550;

    public static final int common_google_play_services_install_text = 2131689551;

    public static final int common_google_play_services_install_title = 2131689552;

    public static final int common_google_play_services_notification_channel_name = 2131689553;

    public static final int common_google_play_services_notification_ticker = 2131689554;

    public static final int common_google_play_services_unknown_issue = 2131689555;

    public static final int common_google_play_services_unsupported_text = 2131689556;

    public static final int common_google_play_services_update_button = 2131689557;

    public static final int common_google_play_services_update_text = 2131689558;

    public static final int common_google_play_services_update_title = 2131689559;

    public static final int common_google_play_services_updating_text = 2131689560;

    public static final int common_google_play_services_wear_update_text = 2131689561;

    public static final int common_open_on_phone = 2131689562;

    public static final int common_signin_button_text = 2131689563;

    public static final int common_signin_button_text_long = 2131689564;

    public static final int exit_app_enable = 2131689576;

    public static final int facebook_ad_enable = 2131689579;

    public static final int facebook_banner_id = 2131689580;

    public static final int facebook_interstial = 2131689581;

    /**
     * facebook_native_id is 2131689583 while facebook_interstial is 2131689581, so the Facebook
     * ids are not consecutive and 2131689582 is not used in this class.
     */
    public static final int facebook_native_id = 2131689583;

    public static final int google_ad_enable = 2131689613;

    public static final int interstial_app_exit = 2131689624;

    public static final int interstial_unit1 = 2131689625;

    public static final int interstial_unit2 = 2131689626;

    /**
     * The six native_ad_* ids are consecutive, from 2131689673 to 2131689678.
     */
    public static final int native_ad_app_list = 2131689673;

    public static final int native_ad_intruder_selfie_list = 2131689674;

    public static final int native_ad_lock = 2131689675;

    public static final int native_ad_setting = 2131689676;

    public static final int native_ad_setting_applock = 2131689677;

    public static final int native_ad_sidebar = 2131689678;

    /**
     * Among the pref_* ids, AppLovin and Tappax each have a key, a max_try and a next_ad entry,
     * while Facebook and Google have max_try and next_ad but no key.
     */
    public static final int pref_applovin_key = 2131689743;

    public static final int pref_applovin_max_try = 2131689744;

    public static final int pref_applovin_next_ad = 2131689745;

    public static final int pref_daily_earn = 2131689746;

    /**
     * The Facebook preference ids come as three banner, three interstial, three native and one
     * video entry, the same counts as the banner, interstial, native and video id fields of
     * Facebook_ad.
     */
    public static final int pref_facebook_banner_ad1 = 2131689748;

    public static final int pref_facebook_banner_ad2 = 2131689749;

    public static final int pref_facebook_banner_ad3 = 2131689750;

    public static final int pref_facebook_interstial_ad1 = 2131689752;

    public static final int pref_facebook_interstial_ad2 = 2131689753;

    public static final int pref_facebook_interstial_ad3 = 2131689754;

    public static final int pref_facebook_max_try = 2131689755;

    public static final int pref_facebook_native_ad1 = 2131689757;

    public static final int pref_facebook_native_ad2 = 2131689758;

    public static final int pref_facebook_native_ad3 = 2131689759;

    public static final int pref_facebook_next_ad = 2131689760;

    public static final int pref_facebook_video_ad = 2131689761;

    public static final int pref_google_banner_ad1 = 2131689763;

    public static final int pref_google_banner_ad2 = 2131689764;

    /**
     * Spelled with an underscore before 3, unlike pref_google_banner_ad1 and
     * pref_google_banner_ad2, so a search for pref_google_banner_ad3 misses it. Google has a
     * single native pref, pref_google_native_ad, matching the one native_unit_id in Google_admob.
     */
    public static final int pref_google_banner_ad_3 = 2131689765;

    public static final int pref_google_interstial_ad1 = 2131689767;

    public static final int pref_google_interstial_ad2 = 2131689768;

    public static final int pref_google_interstial_ad3 = 2131689769;

    public static final int pref_google_max_try = 2131689770;

    public static final int pref_google_native_ad = 2131689771;

    public static final int pref_google_next_ad = 2131689772;

    public static final int pref_google_video_ad = 2131689773;

    public static final int pref_is_rate = 2131689774;

    public static final int pref_tappax_key = 2131689775;

    public static final int pref_tappax_max_try = 2131689776;

    public static final int pref_tappax_next_ad = 2131689777;

    public static final int pref_wallet_history = 2131689778;

    public static final int rate_us_message = 2131689836;

    public static final int s1 = 2131689840;

    public static final int s2 = 2131689841;

    public static final int s3 = 2131689842;

    public static final int s4 = 2131689843;

    public static final int s5 = 2131689844;

    public static final int s6 = 2131689845;

    public static final int s7 = 2131689846;

    public static final int share_app_message = 2131689863;

    public static final int status_bar_notification_info_overflow = 2131689871;

    public static final int tappax_ad_enable = 2131689874;

    /**
     * Written tappx here but tappax in tappax_ad_enable and the pref_tappax_* ids, so searches
     * must cover both spellings.
     */
    public static final int tappx_live_key = 2131689876;

    /**
     * video_ad_id is the last field and carries the highest value in the class, 2131689947.
     */
    public static final int video_ad_id = 2131689947;
}
