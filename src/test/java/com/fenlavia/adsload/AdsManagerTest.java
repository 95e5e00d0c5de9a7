/*
 * Exercises AdsManager under Robolectric on a device with a fixed ANDROID_ID, Wi-Fi connected and
 * ads enabled in ConfigPreferences, and checks what reaches the screen and the stored settings.
 * Tests empty unit ids through config to make loads fail, then read the containers' ad views, the
 * dialogs ShadowDialog recorded and the wallet history JSON. Load answers arrive on the main
 * looper, so results are asserted only after idle() or single task steps. A fresh AdsManager is
 * built after each settings change, and setWifi is static so AppLauncher can set up the same
 * network.
 */
package com.fenlavia.adsload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlavia.adsload.model.EarnMoneyModel;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.ConfigPreferences;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * The Robolectric application; ConfigPreferences, the network shadows and the helpers below
     * all work on it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Written in setUp with ads enabled; tests change it and save or apply it before building the
     * AdsManager they check.
     */
    private ConfigPreferences prefs;
    /**
     * A resumed activity, passed to AdsManager where it shows dialogs (rewarded video, web
     * dialog).
     */
    private AppCompatActivity activity;

    /**
     * Runs before every test, so each one starts online with ad_app_enable stored as true.
     */
    @Before
    public void setUp() {
        // Gives Settings.Secure a fixed ANDROID_ID, so code that reads it gets the same value in
        // every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        setWifi(true);
        prefs = new ConfigPreferences(app);
        prefs.put(R.string.ad_app_enable, Boolean.TRUE);
        prefs.save();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Wi-Fi connected or not, mobile data off; the networks carry their type names as a device's do. */
    public static void setWifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile data is set disconnected as well, so Wi-Fi alone decides whether
        // AdsUtils.isNetworkAvailable is true, as the last test checks.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", connected));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
    }

    /**
     * Builds a NetworkInfo whose detailed state and connected flag follow connected, with subtype
     * 0 and available set to true.
     */
    private static NetworkInfo network(int type, String typeName, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        // Sets the private type-name field by reflection, so getTypeName reports WIFI or MOBILE as
        // a device's network does.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    /** Stores every key as the remote config does (AdConfigListener); "" is an empty unit id. */
    private void config(int... keysThenValues) {
        // Walks the varargs as key/value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // at the last key. Example: config(A, 0, B, R.string.banner_unit1) stores A as "" and B as
        // the text of banner_unit1.
        for (int i = 0; i < keysThenValues.length; i += 2) {
            prefs.put(keysThenValues[i], keysThenValues[i + 1] == 0 ? "" : app.getString(keysThenValues[i + 1]));
        }
        prefs.save();
    }

    private static void idle() {
        // Runs the tasks pending on the main looper; ad load answers and dialogs are asserted only
        // after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fresh container that starts GONE, so a VISIBLE result proves that the loader made it
     * visible.
     */
    private LinearLayout hiddenContainer() {
        LinearLayout container = new LinearLayout(activity);
        container.setVisibility(View.GONE);
        return container;
    }

    /**
     * Idles first, then requires a visible container with exactly one child that is itself visible
     * and whose class is exactly adViewType; assertSame on the class means a subclass fails.
     */
    private static void assertShows(LinearLayout container, Class<?> adViewType) {
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertSame(adViewType, container.getChildAt(0).getClass());
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    /**
     * Null when the dialog has no view with that id, which the fail-dialog test relies on.
     */
    private static View dialogView(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /**
     * With no history stored the string is null, and Gson then returns null instead of a list.
     */
    private List<EarnMoneyModel> walletHistory() {
        return new Gson().fromJson(prefs.getString(R.string.pref_wallet_history),
                new TypeToken<ArrayList<EarnMoneyModel>>() { }.getType());
    }

    /**
     * Runs every banner loader in turn on a new hidden container. On the Facebook native path a
     * third argument of 1 gives a NativeAdView and 0 gives a NativeBannerAdView.
     */
    @Test
    public void everyBannerLoaderFillsItsContainerOnlyWhenAdsAreEnabledAndOnline() {
        AdsManager ads = new AdsManager(app);
        LinearLayout container = hiddenContainer();
        ads.loadSmartBanner(container, 0);
        // Checked before any idle: the load answer is still queued on the looper.
        assertEquals("shown only once the ad has loaded", View.GONE, container.getVisibility());
        assertShows(container, AdView.class);
        ads.loadLargeBanner(container = hiddenContainer(), 0, 1);
        assertShows(container, AdView.class);
        ads.loadMediumRectangleBanner(container = hiddenContainer(), 0, 1);
        assertShows(container, AdView.class);
        ads.loadAdMobBanner(container = hiddenContainer(), 0);
        assertShows(container, AdView.class);
        ads.loadFacebookBanner(container = hiddenContainer(), 0);
        assertShows(container, com.facebook.ads.AdView.class);
        ads.loadNativeFacebookAds(container = hiddenContainer(), 0, 1);
        assertShows(container, NativeAdView.class);
        ads.loadNativeFacebookAds(container = hiddenContainer(), 0, 0);
        assertShows(container, NativeBannerAdView.class);

        // The flag stored as text is read that way: anything but "false" enables.
        prefs.putString(R.string.ad_app_enable, "true").apply();
        ads = new AdsManager(app);
        ads.loadSmartBanner(container = hiddenContainer(), 0);
        assertShows(container, AdView.class);

        // With the flag false, neither network adds a view and no interstitial object is returned.
        prefs.put(R.string.ad_app_enable, Boolean.FALSE).apply();
        ads = new AdsManager(app);
        ads.loadSmartBanner(container = hiddenContainer(), 0);
        // Both loaders share one container, so a child count of zero covers Google and Facebook at
        // once.
        ads.loadFacebookBanner(container, 0);
        idle();
        assertEquals(0, container.getChildCount());
        assertNull(ads.loadInterstitialAd(0));

        prefs.put(R.string.ad_app_enable, Boolean.TRUE).apply();
        // Ads are on but the device is offline: Wi-Fi is disconnected and mobile is already off,
        // so the large banner adds nothing.
        setWifi(false);
        ads = new AdsManager(app);
        ads.loadLargeBanner(container, 0, 1);
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void failedBannersRetryTheirUnitsThenFallBackToTheNextNetwork() {
        // All three Google banner units are empty, so every Google banner request fails.
        config(R.string.pref_google_banner_ad1, 0, R.string.pref_google_banner_ad2, 0, R.string.pref_google_banner_ad_3, 0);
        prefs.put(R.string.pref_google_next_ad, "facebook_ad");
        // pref_google_max_try bounds the tries, and pref_google_next_ad names Facebook as the
        // network to fall back to.
        prefs.put(R.string.pref_google_max_try, 3);
        prefs.save();
        AdsManager ads = new AdsManager(app);
        LinearLayout container = hiddenContainer();
        ads.loadSmartBanner(container, 0);
        assertShows(container, com.facebook.ads.AdView.class);
        // When falling back, the large banner with 1 becomes a Facebook native ad view, and the
        // medium rectangle with 0 becomes a native banner view.
        ads.loadLargeBanner(container = hiddenContainer(), 0, 1);
        assertShows(container, NativeAdView.class);
        ads.loadMediumRectangleBanner(container = hiddenContainer(), 0, 0);
        assertShows(container, NativeBannerAdView.class);

        // The 300x50 banner has no fallback: after its tries the container stays hidden.
        ads.loadAdMobBanner(container = hiddenContainer(), 0);
        idle();
        assertEquals(View.GONE, container.getVisibility());

        // Facebook failing hands over to Google.
        config(R.string.pref_google_banner_ad1, R.string.banner_unit1, R.string.pref_google_banner_ad2, R.string.banner_unit2,
                R.string.pref_google_banner_ad_3, R.string.banner_ad_time_lock,
                R.string.pref_facebook_banner_ad1, 0, R.string.pref_facebook_banner_ad2, 0, R.string.pref_facebook_banner_ad3, 0,
                R.string.pref_facebook_native_ad1, 0, R.string.pref_facebook_native_ad2, 0, R.string.pref_facebook_native_ad3, 0);
        prefs.put(R.string.pref_facebook_next_ad, "google_ad");
        prefs.save();
        ads = new AdsManager(app);
        ads.loadFacebookBanner(container = hiddenContainer(), 0);
        assertShows(container, AdView.class);
        // Even the native path, with a third argument of 0, ends in a Google AdView.
        ads.loadNativeFacebookAds(container = hiddenContainer(), 0, 0);
        assertShows(container, AdView.class);
    }

    @Test
    public void aLoadedInterstitialIsShownOnceAndThenClosed() {
        AdsManager ads = new AdsManager(app);
        // Nothing has been loaded yet, so showInterstitial returns null rather than throwing.
        assertNull(ads.showInterstitial());
        // The returned object is the Google interstitial being loaded, and showInterstitial must
        // hand back this same instance once its load has been answered.
        InterstitialAd loading = ads.loadInterstitialAd(0);
        assertNotNull(loading);
        assertNull("not loaded before the answer arrives", ads.showInterstitial());
        idle();
        assertSame(loading, ads.showInterstitial());
        final boolean[] closed = {false};
        // The test's own listener replaces the one set before; after the next idle it must have
        // heard onAdClosed.
        loading.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0] = true;
            }
        });
        idle();
        assertTrue(closed[0]);
        // Once closed, the interstitial is not handed out again.
        assertNull(ads.showInterstitial());

        // Google failing its tries falls back to a Facebook interstitial.
        config(R.string.pref_google_interstial_ad1, 0, R.string.pref_google_interstial_ad2, 0, R.string.pref_google_interstial_ad3, 0);
        prefs.put(R.string.pref_google_next_ad, "facebook_ad").apply();
        ads = new AdsManager(app);
        ads.loadInterstitialAd(0);
        idle();
        // The object shown is now of the Facebook interstitial type.
        assertTrue(ads.showInterstitial() instanceof com.facebook.ads.InterstitialAd);

        // Facebook failing its tries falls back to a Google interstitial (one request per pass).
        config(R.string.pref_google_interstial_ad1, R.string.interstial_unit1, R.string.pref_google_interstial_ad2, R.string.interstial_unit1,
                R.string.pref_google_interstial_ad3, R.string.interstial_unit1, R.string.pref_facebook_interstial_ad1, 0,
                R.string.pref_facebook_interstial_ad2, 0, R.string.pref_facebook_interstial_ad3, 0);
        prefs.put(R.string.pref_facebook_next_ad, "google_ad").apply();
        ads = new AdsManager(app);
        ads.loadFacebookInterstitial(0);
        // Steps one main-looper task at a time, at most 20, and stops as soon as the manager's
        // Google interstitial exists and reports loaded, so it is checked in that state.
        for (int pass = 0; pass < 20 && (ads.adMobInterstitial == null || !ads.adMobInterstitial.isLoaded()); pass++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(ads.showInterstitial() instanceof InterstitialAd);
    }

    @Test
    public void aRewardedVideoCreditsTheWalletAndShowsTheAmount() {
        // One earlier entry is seeded, so the credit must be appended at index 1 and must not
        // replace the list.
        prefs.putString(R.string.pref_wallet_history, new Gson().toJson(new EarnMoneyModel[] {
                new EarnMoneyModel("01-Jan-2024", "Daily Reward", "Earn Daily Reward Point", true, "0.3")})).apply();
        AdsManager ads = new AdsManager(activity);
        // Asks for a video worth 5; the progress dialog appears at once, before any looper task
        // runs.
        ads.loadRewardedAd(activity, 0, 5);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The gift image is animating while the video loads.
        assertNotNull(dialogView(progress, IdResources.img_lucky_gift).getAnimation());

        idle();
        assertFalse(progress.isShowing());
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        // The earned 5 is shown with two decimals after a currency sign.
        assertEquals("\u20b95.00", ((TextView) dialogView(success, IdResources.txt_view_earn)).getText().toString());
        // The success dialog's container holds one ad view.
        assertEquals(1, ((LinearLayout) dialogView(success, IdResources.linear_ads_container)).getChildCount());
        List<EarnMoneyModel> history = walletHistory();
        assertEquals(2, history.size());
        EarnMoneyModel entry = history.get(1);
        // The new entry is stamped with AdsUtils.getTodayDate, the dd-MMM-yyyy form checked in the
        // last test.
        assertEquals(AdsUtils.getTodayDate(), entry.getCreateDate());
        assertEquals("Daily Earn", entry.getTitle());
        assertEquals("View Daily Reward Video", entry.getSubtext());
        assertTrue(entry.isAdd());
        // The amount is stored as text with two decimals and without the sign the dialog shows.
        assertEquals("5.00", entry.getEarn());

        dialogView(success, IdResources.txt_negative_dialog).performClick();
        assertFalse(success.isShowing());
    }

    /**
     * The activity finishes before the answer arrives: the latest dialog is still the progress
     * one, so no success dialog was opened, yet the reward is stored.
     */
    @Test
    public void aRewardArrivingAfterTheScreenFinishedCreditsTheWalletWithoutADialog() {
        AdsManager ads = new AdsManager(activity);
        ads.loadRewardedAd(activity, 0, 5);
        Dialog progress = ShadowDialog.getLatestDialog();
        activity.finish();
        idle();
        assertSame(progress, ShadowDialog.getLatestDialog());
        // With no seeded history, the credit is the first entry.
        assertEquals("5.00", walletHistory().get(0).getEarn());
    }

    /**
     * An empty video unit makes every request fail: four progress dialogs are shown in all, each
     * one dismissed, and then the fail dialog shows.
     */
    @Test
    public void aFailingRewardedVideoIsTriedFourTimesThenTheFailDialogShows() {
        prefs.put(R.string.pref_google_video_ad, "").apply();
        AdsManager ads = new AdsManager(activity);
        ads.loadRewardedAd(activity, 0, 3);
        idle();
        int progressDialogs = 0;
        // getShownDialogs lists every dialog shown during the test; the progress dialogs are the
        // ones with img_lucky_gift.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialogView(dialog, IdResources.img_lucky_gift) != null) {
                progressDialogs++;
                assertFalse(dialog.isShowing());
            }
        }
        assertEquals(4, progressDialogs);
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail.isShowing());
        // The fail dialog has no earnings text, and nothing is written to the wallet history.
        assertNull(dialogView(fail, IdResources.txt_view_earn));
        assertNull(prefs.getString(R.string.pref_wallet_history));
        dialogView(fail, IdResources.txt_negative_dialog).performClick();
        assertFalse(fail.isShowing());
    }

    /**
     * The second argument, 42, becomes the string key "42" of a boolean setting, which is true
     * only after the close button is clicked.
     */
    @Test
    public void theWebDialogShowsTheHtmlAndItsCloseMarksItSeen() {
        AdsManager ads = new AdsManager(activity);
        ads.showWebDialog("<h1>News</h1>", 42L);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView webView = (WebView) dialogView(dialog, IdResources.webview);
        assertEquals("<h1>News</h1>", shadowOf(webView).getLastLoadData().data);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertFalse(prefs.getBoolean("42", false));
        dialogView(dialog, IdResources.txt_negative_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("42", false));
    }

    @Test
    public void utilsGiveTheDateTheMd5AndTheNetworkState() {
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), AdsUtils.getTodayDate());
        // A fixed input and its lowercase hex MD5 digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AdsUtils.md5Hash("abc"));
        // Wi-Fi is connected from setUp; once setWifi(false) runs, no network counts as available.
        assertTrue(AdsUtils.isNetworkAvailable(app));
        setWifi(false);
        assertFalse(AdsUtils.isNetworkAvailable(app));

        // An absent unit id falls back to the resource default; a stored one, even "", is kept.
        PreferenceHelper helper = new PreferenceHelper(app);
        assertEquals(app.getString(R.string.banner_unit1),
                helper.getStringOrFallback(AdResourceIds.pref_google_banner_ad1, AdResourceIds.banner_unit1));
        helper.putStringByResId(AdResourceIds.pref_google_banner_ad1, "").apply();
        assertEquals("", helper.getStringOrFallback(AdResourceIds.pref_google_banner_ad1, AdResourceIds.banner_unit1));
        // A boolean written through PreferenceHelper is read back through ConfigPreferences, so
        // both work on the same stored settings.
        helper.putBoolean("7", true).apply();
        assertTrue(prefs.getBoolean("7", false));
    }
}
