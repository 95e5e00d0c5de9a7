/*
 * Checks, under Robolectric with the real application object, five kinds of behaviour. The app's
 * settings wrapper and the ad module's PreferenceHelper read the same stored values, and ad-module
 * resource ids resolve to the expected resources. Text stored under a flag key fails when read as
 * a boolean, and the setting accessors on the application and AppStatus agree with each other.
 * PasswordCipher and DensityUtils return the expected results.
 */
package com.fenlavia.applock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import com.fenlavia.adsload.AdResourceIds;
import com.fenlavia.adsload.IdResources;
import com.fenlavia.adsload.LayoutResources;
import com.fenlavia.adsload.PreferenceHelper;
import com.fenlavia.adsload.StyleResourceIds;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.util.ConfigPreferences;
import com.fenlavia.applock.vault.util.DensityUtils;
import com.fenlavia.applock.vault.util.PasswordCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * The cast assumes the test application is an AppLockApplication; if it is not, every test
     * fails with ClassCastException when the instance is built.
     */
    private final AppLockApplication app = (AppLockApplication) RuntimeEnvironment.getApplication();

    @Test
    public void configPreferencesStoreTypedValuesInTheAdModulesFile() {
        // Values are staged with put and committed by save(), after which a separate
        // PreferenceHelper must see them under the AdResourceIds keys, so both must name the same
        // file and keys.
        ConfigPreferences prefs = new ConfigPreferences(app);
        prefs.put(R.string.ad_app_enable, Boolean.TRUE);
        prefs.put(R.string.pref_google_max_try, Integer.valueOf(4));
        prefs.put(R.string.pref_google_next_ad, "facebook_ad");
        prefs.save();

        PreferenceHelper adPrefs = new PreferenceHelper(app);
        assertTrue(adPrefs.getBooleanOrDefault(AdResourceIds.ad_app_enable, false));
        // The fallback of 2 differs from the stored 4, so a missed read cannot pass.
        assertEquals(4, adPrefs.getIntOrDefault(AdResourceIds.pref_google_max_try, 2));
        assertEquals("facebook_ad", adPrefs.getStringOrDefault(AdResourceIds.pref_google_next_ad, ""));

        // After a null value is applied, getString must return null, not the earlier text.
        prefs.put(R.string.pref_google_next_ad, null).apply();
        assertNull(prefs.getString(R.string.pref_google_next_ad));
        // putString also takes a plain string key, and getValue reads it back by that same key.
        prefs.putString("referral_id", "ab12cd34").apply();
        assertEquals("ab12cd34", prefs.getValue("referral_id"));
    }

    @Test
    public void numberedIdsOfTheAdModuleResolveToTheirResources() {
        android.content.res.Resources res = app.getResources();
        // Each check compares a string value or resource entry name, so an id pointing at the
        // wrong resource fails here.
        assertEquals("pref_wallet_history", app.getString(AdResourceIds.pref_wallet_history));
        assertEquals("default-video-ad-id", app.getString(AdResourceIds.video_ad_id));
        assertEquals("dialog_sucess_earn", res.getResourceEntryName(LayoutResources.dialog_sucess_earn));
        assertEquals("txt_negative_dialog", res.getResourceEntryName(IdResources.txt_negative_dialog));
        assertEquals("MyDialog", res.getResourceEntryName(StyleResourceIds.MyDialog));
    }

    @Test
    public void aFlagStoredAsTextThrowsClassCastException() {
        ConfigPreferences prefs = new ConfigPreferences(app);
        prefs.putString(R.string.exit_app_enable, "true").apply();
        try {
            // The value was stored as a String, and getBoolean does not parse it: the read must
            // throw ClassCastException rather than return the default false.
            prefs.getBoolean(R.string.exit_app_enable, false);
            fail("a text value must not read as a flag");
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void namesOfOneSettingShareItsValue() {
        // One flag is reached through setLockOn, AppStatus.isLockEnabled, AppStatus.isEnabled and
        // the lockEnabled field, so a change made through one must show through the others.
        app.setLockOn(false);
        assertFalse(AppStatus.isLockEnabled());
        assertFalse(AppStatus.isEnabled());
        app.setLockOn(true);
        assertTrue(app.lockEnabled);

        app.setUserLockEnabled(true);
        assertTrue(app.isAppLockOn());
        app.setNeedsSecretConfig(true);
        assertTrue(app.shouldShowSecretConfig());

        // The service-started flag is static, so it is set back to false before the test ends.
        AppStatus.setServiceStarted(true);
        assertTrue(AppStatus.isLockServiceStarted());
        AppStatus.setServiceStarted(false);

        // The leave time is set from the display text of the two-minute option and must come back
        // as 2 × 60 × 1000 = 120000 ms.
        app.setLeaveTime(app.getString(R.string.pwdsetting_advance_allowleavetime_detail_2minute));
        assertEquals(120000, app.getLeaveTimeValue());
        app.setLeaveOn(true);
        assertTrue(app.isLeaveOn());
    }

    @Test
    public void passwordCipherHashesOneWayAndFormatsMinutes() {
        // encode must give the same output for the same input, tell case apart, and not carry the
        // plain input inside its output.
        assertEquals(PasswordCipher.encode("blue"), PasswordCipher.encode("blue"));
        assertFalse(PasswordCipher.encode("blue").equals(PasswordCipher.encode("Blue")));
        assertFalse(PasswordCipher.encode("blue").contains("blue"));
        // formatTime takes minutes since midnight: 8 × 60 + 5 = 485 gives the zero-padded "08:05",
        // and 1439, the last minute of a day, gives "23:59".
        assertEquals("08:05", PasswordCipher.formatTime(8 * 60 + 5));
        assertEquals("23:59", PasswordCipher.formatTime(1439));
    }

    @Test
    public void densityUtilsScaleByTheScreenDensity() {
        float density = app.getResources().getDisplayMetrics().density;
        // dpToPx rounds dp times density, so at density 1.5 a value of 48 dp gives 72 px;
        // getScreenSize puts the width first.
        assertEquals(Math.round(48 * density), DensityUtils.dpToPx(app, 48));
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, DensityUtils.getScreenSize(app)[0]);
    }
}
