/*
 * Copies a remote app configuration from Firebase Realtime Database into the main activity's
 * preferences, and then may open an update dialog or a web dialog. When the snapshot arrives it is
 * mapped to Vault_db_2. Four ad switches and the Google and Facebook network switches are stored
 * first. Each network's unit ids, retry count and fallback value are stored next, but only for a
 * network that is switched on. The version check and the webview dialog come last. A cancelled
 * read is only logged, and an empty snapshot changes nothing.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.fenlavia.adsload.model.Vault_db_2;
import com.fenlavia.applock.vault.R;

class AdConfigListener implements ValueEventListener {
    final LockMainActivity activity;

    AdConfigListener(LockMainActivity lockMainActivity) {
        activity = lockMainActivity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Log.e(activity.simpleName, (new StringBuilder()).append("onCancelled: ===>").append(databaseError.toException()).toString());
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Log.e(activity.simpleName, (new StringBuilder()).append("onDataChange: ==============>").append(dataSnapshot.toString()).toString());
        // getValue returns null when there is no data at the listened location, and then the whole
        // method writes nothing.
        Vault_db_2 value = dataSnapshot.getValue(Vault_db_2.class);
        if (value != null) {
            Log.e(activity.simpleName, (new StringBuilder()).append("onDataChange111: ==============>").append(dataSnapshot.toString()).toString());
            Log.i(activity.simpleName, (new StringBuilder()).append("onDataChange: ").append(value.app_update.getCurrent_version()).toString());
            // Each of these four flags is written and applied on its own, so each one is kept even
            // if a later line throws.
            activity.prefs.put(R.string.app_lock_enable, Boolean.valueOf(value.app_ads.app_lock_enable)).apply();
            activity.prefs.put(R.string.exit_app_enable, Boolean.valueOf(value.app_ads.exit_app_ad_enable)).apply();
            activity.prefs.put(R.string.ad_app_enable, Boolean.valueOf(value.app_ads.ad_enable)).apply();
            activity.prefs.put(R.string.app_lock_ad_enable, Boolean.valueOf(value.app_ads.app_lock_ad_enable)).apply();
            // Both network switches are stored even when false. Their unit ids below are written
            // only when the matching switch is true.
            activity.prefs.put(R.string.google_ad_enable, Boolean.valueOf(value.app_ads.google_admob.is_enable));
            activity.prefs.save();
            Log.i(activity.simpleName, (new StringBuilder()).append("onDataChange: Google Ad Enable").append(value.app_ads.google_admob.is_enable).toString());
            activity.prefs.put(R.string.facebook_ad_enable, Boolean.valueOf(value.app_ads.facebook_ad.is_enable));
            activity.prefs.save();
            Log.i(activity.simpleName, (new StringBuilder()).append("onDataChange: Facebook Ad Enable").append(value.app_ads.facebook_ad.is_enable).toString());
            // When a network is switched off its id keys are not touched, so ids stored from an
            // earlier config stay in place.
            if (value.app_ads.google_admob.is_enable) {
                activity.prefs.put(R.string.pref_google_banner_ad1, value.app_ads.google_admob.banner_unit_id1);
                activity.prefs.put(R.string.pref_google_banner_ad2, value.app_ads.google_admob.banner_unit_id2);
                activity.prefs.put(R.string.pref_google_banner_ad_3, value.app_ads.google_admob.banner_unit_id3);
                activity.prefs.put(R.string.pref_google_interstial_ad1, value.app_ads.google_admob.interstial_unit_id1);
                activity.prefs.put(R.string.pref_google_interstial_ad2, value.app_ads.google_admob.interstial_unit_id2);
                activity.prefs.put(R.string.pref_google_interstial_ad3, value.app_ads.google_admob.interstial_unit_id3);
                activity.prefs.put(R.string.pref_google_video_ad, value.app_ads.google_admob.video_unit_id);
                // max_try is boxed to Integer before it is stored, unlike the id values, which are
                // passed as they come from the config.
                activity.prefs.put(R.string.pref_google_max_try, Integer.valueOf(value.app_ads.google_admob.max_try));
                activity.prefs.put(R.string.pref_google_next_ad, value.app_ads.google_admob.failed_ads);
                activity.prefs.save();
            }
            if (value.app_ads.facebook_ad.is_enable) {
                activity.prefs.put(R.string.pref_facebook_banner_ad1, value.app_ads.facebook_ad.banner_unit_id_1);
                activity.prefs.put(R.string.pref_facebook_banner_ad2, value.app_ads.facebook_ad.banner_unit_id_2);
                activity.prefs.put(R.string.pref_facebook_banner_ad3, value.app_ads.facebook_ad.banner_unit_id_3);
                activity.prefs.put(R.string.pref_facebook_interstial_ad1, value.app_ads.facebook_ad.interstial_unit_id1);
                activity.prefs.put(R.string.pref_facebook_interstial_ad2, value.app_ads.facebook_ad.interstial_unit_id2);
                activity.prefs.put(R.string.pref_facebook_interstial_ad3, value.app_ads.facebook_ad.interstial_unit_id3);
                activity.prefs.put(R.string.pref_facebook_native_ad1, value.app_ads.facebook_ad.native_unit_id1);
                activity.prefs.put(R.string.pref_facebook_native_ad2, value.app_ads.facebook_ad.native_unit_id2);
                activity.prefs.put(R.string.pref_facebook_native_ad3, value.app_ads.facebook_ad.native_unit_id3);
                activity.prefs.put(R.string.pref_facebook_video_ad, value.app_ads.facebook_ad.video_unit_id);
                activity.prefs.put(R.string.pref_facebook_max_try, Integer.valueOf(value.app_ads.facebook_ad.max_try));
                activity.prefs.put(R.string.pref_facebook_next_ad, value.app_ads.facebook_ad.failed_ads);
                activity.prefs.save();
            }
            // a remote version above 12 triggers the update prompt
            if (12 < Integer.parseInt(value.app_update.getCurrent_version())) {
                activity.showUpdateDialog();
            }
            // The webview shows when the config asks for it every time, or until the preference
            // keyed by its id is set to true when the dialog is closed. This requires an existing
            // ad loader.
            if (activity.adLoader != null && value.app_webview != null && (value.app_webview.isShowEveryTime || !activity.prefs.getBoolean(String.valueOf(value.app_webview.getWebview_id()), false))) {
                activity.adLoader.showWebDialog(value.app_webview.getApp_data(), value.app_webview.getWebview_id());
            }
            Log.i(activity.simpleName, (new StringBuilder()).append("onDataChange: App Update").append(value.getApp_update().getCurrent_version()).toString());
        }
    }
}
