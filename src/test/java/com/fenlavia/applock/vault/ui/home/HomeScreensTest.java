/*
 * Robolectric tests of the home flow: first and later launches through splash, intro and pattern
 * create or check to LockMainActivity, the tab bar and pager, the drawer and pop-up menu,
 * double-back exit with the rate dialog, remote config from the database, the guide deep link,
 * safe-box counts, the referral code, the daily reward and the guide's receivers. next builds
 * whichever screen the previous one started, with the intent it sent, so a test can walk from
 * screen to screen, and started only checks which screen was started. drawPattern feeds touch
 * events to a pattern view, and seedConfig writes a config node that open home screens react to.
 * Every test starts a fresh Robolectric application, so its preferences and files begin empty.
 */
package com.fenlavia.applock.vault.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.fenlavia.adsload.AdsManagerTest;
import com.fenlavia.adsload.model.App_ads;
import com.fenlavia.adsload.model.App_update;
import com.fenlavia.adsload.model.App_webview;
import com.fenlavia.adsload.model.Facebook_ad;
import com.fenlavia.adsload.model.Google_admob;
import com.fenlavia.adsload.model.Vault_db_2;
import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.activity.FileHideActivity;
import com.fenlavia.applock.vault.files.activity.PicHideActivity;
import com.fenlavia.applock.vault.model.FileModel;
import com.fenlavia.applock.vault.model.ImageModel;
import com.fenlavia.applock.vault.service.AppLockManager;
import com.fenlavia.applock.vault.service.DataServicesTest;
import com.fenlavia.applock.vault.service.DeviceMyReceiver;
import com.fenlavia.applock.vault.service.HiddenFileManager;
import com.fenlavia.applock.vault.service.ImageService;
import com.fenlavia.applock.vault.ui.activity.AppSettingActivity;
import com.fenlavia.applock.vault.ui.activity.GestureCheckActivity;
import com.fenlavia.applock.vault.ui.activity.GestureCreateActivity;
import com.fenlavia.applock.vault.ui.activity.GuideActivity;
import com.fenlavia.applock.vault.ui.activity.LockMainActivity;
import com.fenlavia.applock.vault.ui.activity.LookMyPrivateActivity;
import com.fenlavia.applock.vault.ui.activity.LuckyWheelActivity;
import com.fenlavia.applock.vault.ui.activity.PrivacyPolicyActivity;
import com.fenlavia.applock.vault.ui.activity.SecretConfig;
import com.fenlavia.applock.vault.ui.activity.SplashActivity;
import com.fenlavia.applock.vault.ui.activity.StepActivity;
import com.fenlavia.applock.vault.ui.activity.WalletHistoryActivity;
import com.fenlavia.applock.vault.ui.widget.PatternDot;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.util.ConfigPreferences;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that becomes due, so delayed
        // posts and animations complete.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The screen that activity started last, built with the intent it sent. */
    public static Activity next(Activity activity) throws Exception {
        // getNextStartedActivity takes the intent off the queue; the activity it names is then
        // built with that same intent, so extras such as deepLink reach the next screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static Class<?> started(Activity activity) throws Exception {
        // Only the class is read and nothing is built, for screens whose contents the test does
        // not need.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so this also checks that the
        // view is wired.
        assertTrue(activity.findViewById(id).performClick());
    }

    /** Draws an L (left column down, then one step right) on the screen's pattern view, as a finger would. */
    public static void drawPattern(Activity activity) {
        // The idle runs pending layout first so the view has its size before the cell centres are
        // worked out.
        idle(0);
        View view = activity.findViewById(R.id.lock_pattern_view);
        // The pattern is a 3x3 grid, so a cell is a third of the content width and height; the
        // centre of cell (row r, column c) is at padding + (c + 0.5) * cw across and padding + (r
        // + 0.5) * ch down.
        float cw = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float ch = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        // Each pair is row then column: (0,0), (1,0), (2,0) go down the left column and (2,1)
        // steps right; (2,1) repeats so the UP event ends in the same cell, giving four dots.
        int[][] cells = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 1}};
        for (int i = 0; i < cells.length; i++) {
            // Event i is timed at 10 * i ms; the first is DOWN, the fifth (i == 4) is UP and the
            // rest are MOVE.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, view.getPaddingLeft() + (cells[i][1] + .5f) * cw, view.getPaddingTop() + (cells[i][0] + .5f) * ch, 0));
        }
    }

    private static Activity home(String deepLink) {
        // A null deep link gives a plain launch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockMainActivity.class).putExtra("deepLink", deepLink);
        Activity home = Robolectric.buildActivity(LockMainActivity.class, intent).setup().get();
        idle(0);
        return home;
    }

    @Test
    public void firstLaunchGrantsThenGoesThroughTheIntroAndPatternSetupToHome() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Splash asks for permissions with request code 345, and the request goes out as the
        // system permission dialog's intent.
        assertEquals(345, request.requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Three grant results go back for the three requested permissions; splash then starts the
        // lock service and finishes.
        splash.onRequestPermissionsResult(345, request.requestedPermissions, new int[] {0, 0, 0});
        assertEquals("com.fenlavia.applock.vault.service.LockService", shadowOf(app).getNextStartedService().getAction());
        assertTrue(splash.isFinishing());

        Activity step = next(splash);
        assertEquals(StepActivity.class, step.getClass());
        // Skipping the intro clears the first-launch flag.
        click(step, R.id.btn_skip);
        assertFalse(AppStatus.isFirstLaunch());
        Activity check = next(step);
        // With no saved pattern the check screen finishes at once and forwards to pattern
        // creation.
        assertTrue(check instanceof GestureCheckActivity && check.isFinishing());
        Activity create = next(check);
        assertEquals(GestureCreateActivity.class, create.getClass());
        // The same L is drawn and confirmed twice with the right button before a pattern is saved.
        drawPattern(create);
        click(create, R.id.btn_right);
        drawPattern(create);
        click(create, R.id.btn_right);
        assertTrue(AppLockApplication.getInstance().getPatternUtils().savedPatternExists());

        Activity home = next(create);
        assertEquals(LockMainActivity.class, home.getClass());
        // The first home starts SecretConfig; after recreate it starts nothing more.
        assertEquals(SecretConfig.class, started(home));
        home.recreate();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aLaterLaunchAsksForThePatternAndADeepLinkLandsOnTheEarnTab() throws Exception {
        // Clearing first launch and granting the three permissions up front lets splash go
        // straight to the pattern check, and the saved dots match the L that drawPattern draws.
        AppStatus.setFirstLaunch(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppLockApplication.getInstance().getPatternUtils().saveLockPattern(Arrays.asList(PatternDot.of(0, 0),
                PatternDot.of(1, 0), PatternDot.of(2, 0), PatternDot.of(2, 1)));

        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).putExtra("deepLink", "applock://earn")).setup().get();
        idle(0);
        Activity check = next(splash);
        // With a saved pattern the check screen stays open until the pattern is drawn.
        assertTrue(check instanceof GestureCheckActivity && !check.isFinishing());
        drawPattern(check);
        Activity home = next(check);
        assertEquals(LockMainActivity.class, home.getClass());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_main)).getCurrentItem());
    }

    /** The alpha a tab is drawn with once its running fade has ended. */
    private static float shownAlpha(View tab) {
        Animation fade = tab.getAnimation();
        Transformation t = new Transformation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        // The first sample starts the fade at the current time and the second, one duration later,
        // gives its end value, so no frames need to be drawn.
        fade.getTransformation(now, t);
        fade.getTransformation(now + fade.getDuration(), t);
        return t.getAlpha();
    }

    private static void assertTabs(Activity home, int page) {
        assertEquals(page, ((ViewPager) home.findViewById(R.id.vp_main)).getCurrentItem());
        int[] tabs = {R.id.tab_lock, R.id.tab_box, R.id.tab_earn};
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab ends fully opaque and the others end at 0.3.
            assertEquals(i == page ? 1f : 0.3f, shownAlpha(home.findViewById(tabs[i])), 0.001f);
        }
    }

    @Test
    public void tabsAndPagerMoveTogether() {
        Activity home = home(null);
        // Before any tap the box tab is faded, so page 0 is selected.
        assertEquals(0.3f, shownAlpha(home.findViewById(R.id.tab_box)), 0.001f);
        click(home, R.id.tab_box);
        // 300 ms lets the page switch and the tab fades finish.
        idle(300);
        assertTabs(home, 1);
        click(home, R.id.tab_earn);
        idle(300);
        assertTabs(home, 2);
        // Switching to the earn tab starts no other screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        ((ViewPager) home.findViewById(R.id.vp_main)).setCurrentItem(0);
        // Setting the pager directly also updates the tabs, so the link works in both directions.
        assertTabs(home, 0);
    }

    @Test
    public void drawerAndPopMenuEntriesOpenTheirScreens() throws Exception {
        Activity home = home(null);
        View pop = home.findViewById(R.id.layout_pop);
        // Tapping a menu entry while the pop-up is hidden starts nothing.
        click(home, R.id.lr_pop_log);
        assertNull(shadowOf(home).getNextStartedActivity());
        // The two arrays are parallel: entry i must start screens[i].
        int[] entries = {R.id.lr_pop_log, R.id.lr_pop_set, R.id.lr_pop_wallet};
        Class<?>[] screens = {LookMyPrivateActivity.class, AppSettingActivity.class, WalletHistoryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(home, R.id.btn_more);
            // 200 ms lets the pop-up's show or hide run; each entry opens its screen and the
            // pop-up then hides again.
            idle(200);
            assertEquals(View.VISIBLE, pop.getVisibility());
            click(home, entries[i]);
            assertEquals(screens[i], started(home));
            idle(200);
            assertEquals(View.INVISIBLE, pop.getVisibility());
        }
        click(home, R.id.btn_more);
        idle(200);
        // Tapping the background behind the pop-up closes it without starting a screen.
        click(home, R.id.pop_background);
        idle(200);
        assertEquals(View.INVISIBLE, pop.getVisibility());

        click(home, R.id.img_lucky_point);
        assertEquals(LuckyWheelActivity.class, started(home));

        // The pop-up is opened first, so the test can check that opening the drawer hides it.
        click(home, R.id.btn_more);
        click(home, R.id.btn_menu);
        // Robolectric draws no frames: the drawer slides as each frame's computeScroll would move it.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Thirty frames of 16 ms (about 480 ms) cover the drawer's slide.
        for (int frame = 0; frame < 30; frame++, idle(16)) drawer.computeScroll();
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        idle(200);
        assertEquals(View.INVISIBLE, pop.getVisibility());
        // The drawer's lock status line shows server_startlock_detail.
        assertEquals(home.getString(R.string.server_startlock_detail), ((TextView) home.findViewById(R.id.tv_lock_status)).getText().toString());
        click(home, R.id.privacy_policy);
        assertEquals(PrivacyPolicyActivity.class, started(home));
        click(home, R.id.slide_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(home.getString(R.string.share_app_message)));
    }

    private static Dialog backTwice(Activity home) {
        // The dialog seen before the presses lets a dialog left over from earlier count as none.
        Dialog before = ShadowDialog.getLatestDialog();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the press-again toast; the second decides between the
        // rate dialog and exiting.
        assertEquals(home.getString(R.string.enter_double_exit), ShadowToast.getTextOfLatestToast());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns only a dialog that is new and still showing after the second press, otherwise
        // null.
        return dialog != before && dialog.isShowing() ? dialog : null;
    }

    private static void assertExits(Activity home) {
        // Exiting shows the exit layout and hides the container; the screen finishes between 1900
        // and 2000 ms later, and the last idle drains what remains.
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_exit).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.container).getVisibility());
        idle(1900);
        assertFalse(home.isFinishing());
        idle(100);
        assertTrue(home.isFinishing());
        idle(1000);
    }

    @Test
    public void doubleBackShowsTheRateDialogUntilRatedThenExits() {
        Activity first = home(null);
        Dialog rate = backTwice(first);
        // After 3 seconds the rating bar shows 5 stars.
        idle(3000);
        assertEquals(5f, ((RatingBar) rate.findViewById(R.id.review_rating)).getRating(), 0.01f);
        // Cancel closes the rate dialog and the screen goes on to exit.
        rate.findViewById(R.id.alert_btn_cancel).performClick();
        assertFalse(rate.isShowing());
        assertExits(first);

        Activity second = home(null);
        // OK opens the store page for this package and finishes the home at once.
        backTwice(second).findViewById(R.id.alert_btn_ok).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(second).getNextStartedActivity().getDataString());
        assertTrue(second.isFinishing());
        idle(3000);

        Activity third = home(null);
        // Once rated, a double back shows no dialog and goes straight to the exit.
        assertNull(backTwice(third));
        assertExits(third);
    }

    public static void seedConfig(String version) {
        // Google ads enabled, with all three banner unit ids set to "g-banner".
        Google_admob google = new Google_admob();
        google.is_enable = true;
        google.banner_unit_id1 = google.banner_unit_id2 = google.banner_unit_id3 = "g-banner";
        // Only the version string changes between calls, so each new value can trigger another
        // update dialog.
        Vault_db_2 config = new Vault_db_2(new App_update(version, false),
                new App_ads(new Facebook_ad(), google, true, true, true, true), new App_webview("<p>News</p>", false, 7));
        // The config is written under justdoit_db_3 at the root, and the idle delivers it to
        // listeners.
        FirebaseDatabase.getInstance().getReference().updateChildren(Collections.<String, Object>singletonMap("justdoit_db_3", config));
        idle(0);
    }

    /** The dialogs shown so far that hold a view with this id. */
    private static List<Dialog> shown(int id) {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.findViewById(id) != null) shown.add(dialog);
        return shown;
    }

    private static int banners(Activity home) {
        return ((ViewGroup) home.findViewById(R.id.linear_intruder_advertise)).getChildCount();
    }

    @Test
    public void remoteConfigTurnsAdsOnShowsTheUpdateDialogAndTheWebDialogOnce() {
        // A fixed device id and Wi-Fi are set up before the home opens, and no banner is shown
        // before any config arrives.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        AdsManagerTest.setWifi(true);
        Activity home = home(null);
        assertEquals(0, banners(home));

        seedConfig("13");
        ConfigPreferences prefs = new ConfigPreferences(app);
        // The config turns on both ad flags in preferences and copies the banner id there.
        assertTrue(prefs.getBoolean(R.string.ad_app_enable, false) && prefs.getBoolean(R.string.exit_app_enable, false));
        assertEquals("g-banner", prefs.getString(R.string.pref_google_banner_ad1));
        // The update dialog is found by the appcompat alertTitle id and checked by its title text.
        TextView title = shown(androidx.appcompat.R.id.alertTitle).get(0).findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(home.getString(R.string.update_title), title.getText().toString());
        Dialog web = shown(R.id.webview).get(0);
        web.findViewById(R.id.txt_negative_dialog).performClick();
        assertFalse(web.isShowing());

        // Version 14 shows a second update dialog, and a home opened afterwards shows one banner
        // but no second web dialog.
        seedConfig("14");
        assertEquals(2, shown(androidx.appcompat.R.id.alertTitle).size());
        Activity later = home(null);
        assertEquals(1, banners(later));
        assertEquals(1, shown(R.id.webview).size());

        ActivityController<LockMainActivity> closed = Robolectric.buildActivity(LockMainActivity.class).setup();
        idle(0);
        // Only home and later are still alive when version 15 arrives; the destroyed screen shows
        // nothing, so the count rises by exactly 2.
        closed.destroy();
        int updates = shown(androidx.appcompat.R.id.alertTitle).size();
        seedConfig("15");
        assertEquals(updates + 2, shown(androidx.appcompat.R.id.alertTitle).size());
    }

    @Test
    public void theGuideLinkOpensTheHubWithTheLockedAppCount() throws Exception {
        // Three apps are installed and two of them locked, so the guide should show 2.
        for (String pkg : new String[] {"com.example.chat", "com.example.bank", "com.example.game"}) {
            DataServicesTest.installLaunchable(pkg);
        }
        AppLockManager locks = new AppLockManager(app);
        locks.init();
        locks.lockApp("com.example.chat");
        locks.lockApp("com.example.bank");

        Activity guide = next(home("applock://guide"));
        assertEquals(GuideActivity.class, guide.getClass());
        assertEquals("2", ((TextView) guide.findViewById(R.id.guide_num)).getText().toString());
    }

    private static File file(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates an empty file under external storage, making its parent folders first.
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return file;
    }

    private static void hideFile(String name) throws Exception {
        FileModel model = new FileModel();
        model.setName(name);
        model.setPath(file("Docs/" + name).getPath());
        // Each hidden file raises the file vault's count that the safe-box page shows.
        assertTrue(new HiddenFileManager(RuntimeEnvironment.getApplication()).hideFile(model, 0));
    }

    private static String detail(ListView boxes, int row) {
        return ((TextView) boxes.getChildAt(row).findViewById(R.id.tv_detail)).getText().toString();
    }

    @Test
    public void theSafeBoxPageShowsTheHiddenCountsAndItsRowsOpenTheVaults() throws Exception {
        // Mounted storage and a registered media provider are needed before ImageService can hide
        // the picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(DataServicesTest.MediaProvider.class, "media");
        File picture = file("DCIM/cat.jpg");
        assertTrue(new ImageService(app).hideImage(new ImageModel(1, "cat", "cat.jpg", "image/jpeg", picture.getPath(), 0), 0));
        hideFile("a.txt");
        hideFile("b.txt");

        ActivityController<LockMainActivity> controller = Robolectric.buildActivity(LockMainActivity.class).setup();
        Activity home = controller.get();
        click(home, R.id.tab_box);
        idle(300);
        ListView boxes = home.findViewById(R.id.lv_boxes);
        // Rows 0, 1 and 3 show 1, 0 and 2 hidden items: the picture, an empty row and the two
        // files.
        assertEquals("1 hidden|0 hidden|2 hidden", detail(boxes, 0) + "|" + detail(boxes, 1) + "|" + detail(boxes, 3));
        hideFile("c.txt");
        // Pausing and resuming reloads the counts, so the third hidden file shows as 3 without
        // reopening the screen.
        controller.pause().resume();
        idle(0);
        assertEquals("3 hidden", detail(boxes, 3));
        // Tapping row 0 opens the picture vault and tapping row 3 opens the file vault.
        boxes.getChildAt(0).findViewById(R.id.layout_item).performClick();
        assertEquals(PicHideActivity.class, started(home));
        boxes.getChildAt(3).findViewById(R.id.layout_item).performClick();
        assertEquals(FileHideActivity.class, started(home));
    }

    @Test
    public void theFirstHomeShowsAndSharesTheStoredReferralCode() {
        Activity home = home(null);
        click(home, R.id.tab_earn);
        idle(300);
        // The first home stores an eight-character referral id and shows it on the earn tab.
        String code = new ConfigPreferences(app).getString("referral_id");
        assertEquals(8, code.length());
        assertEquals(code, ((TextView) home.findViewById(R.id.txt_referralId)).getText().toString());
        click(home, R.id.btn_share);
        // The shared text has the share message, the referral phrase, the code and then a newline.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT)
                .startsWith(home.getString(R.string.share_app_message) + "Download with my referral Code is" + code + "\n"));
    }

    @Test
    public void theDailyRewardCreditsTheWalletOnceADay() {
        // An empty history array is stored so the daily claim can be counted in it.
        new ConfigPreferences(app).putString(R.string.pref_wallet_history, "[]").apply();
        Activity home = home(null);
        click(home, R.id.tab_earn);
        idle(300);
        View daily = home.findViewById(R.id.linear_daily_earn);
        assertTrue(daily.performClick());
        Dialog earned = ShadowDialog.getLatestDialog();
        // The first claim of the day shows ₹0.3; a second claim the same day is refused with a
        // toast.
        assertEquals("\u20b90.3", ((TextView) earned.findViewById(R.id.txt_view_earn)).getText().toString());
        assertTrue(daily.performClick());
        assertEquals("Your Daily Earn limit is over", ShadowToast.getTextOfLatestToast());
        String history = new ConfigPreferences(app).getString(R.string.pref_wallet_history);
        // Splitting with limit -1 gives one piece more than the number of matches, so 2 pieces
        // means exactly one daily entry was stored.
        assertEquals(2, history.split("Earn Daily Reward Point", -1).length);

        // A claim on this day number of a past month stored the bare day number.
        new ConfigPreferences(app).putString(R.string.pref_daily_earn, String.valueOf(new Date().getDate())).apply();
        assertTrue(daily.performClick());
        // With only the bare day number stored, a claim is allowed again and shows ₹0.4.
        assertEquals("\u20b90.4", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_view_earn)).getText().toString());
    }

    @Test
    public void theGuideReleasesItsDeviceReceiverWhenDestroyed() {
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        // recreate builds a second instance, so each instance's receivers have to be released when
        // it is destroyed.
        guide.recreate();
        guide.destroy();
        // The manifest's device admin entry stays; the ones the screen registered for package events go.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            // Fails if any DeviceMyReceiver still registered for ACTION_PACKAGE_ADDED is left
            // after destroy.
            assertFalse(receiver.broadcastReceiver instanceof DeviceMyReceiver && receiver.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED));
        }
    }
}
