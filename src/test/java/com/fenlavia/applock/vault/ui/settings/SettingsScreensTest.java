/*
 * Drives the settings, advanced settings, FAQ, user-lock help, intruder log and privacy screens
 * under Robolectric and checks what their switches and rows change. The tall 360x1600dp screen
 * lets a ListView lay out every row as a child, so getChildAt(position) reaches the lower rows.
 * Several tests also run LockService. They bring apps to the front with LockServiceTest.stampFront
 * and read which unlock screens were started, so a setting is checked by its effect on locking.
 * Helpers from LockScreensTest and HomeScreensTest draw, type and open the next screen.
 */
package com.fenlavia.applock.vault.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.LookMyPrivate;
import com.fenlavia.applock.vault.model.SettingItem;
import com.fenlavia.applock.vault.service.AppLockManager;
import com.fenlavia.applock.vault.service.DeviceMyReceiver;
import com.fenlavia.applock.vault.service.LockService;
import com.fenlavia.applock.vault.service.LockServiceTest;
import com.fenlavia.applock.vault.service.PrivateItemStore;
import com.fenlavia.applock.vault.ui.activity.AppSettingActivity;
import com.fenlavia.applock.vault.ui.activity.AppsLinkActivity;
import com.fenlavia.applock.vault.ui.activity.ChooseAppsActivity;
import com.fenlavia.applock.vault.ui.activity.GestureCheckActivity;
import com.fenlavia.applock.vault.ui.activity.LockMainActivity;
import com.fenlavia.applock.vault.ui.activity.LookMyPrivateActivity;
import com.fenlavia.applock.vault.ui.activity.NormalQAActivity;
import com.fenlavia.applock.vault.ui.activity.NumberCheckActivity;
import com.fenlavia.applock.vault.ui.activity.NumberUnlockActivity;
import com.fenlavia.applock.vault.ui.activity.PrivacyPolicyActivity;
import com.fenlavia.applock.vault.ui.activity.SettingExActivity;
import com.fenlavia.applock.vault.ui.activity.SplashActivity;
import com.fenlavia.applock.vault.ui.activity.TimeLockMgrActivity;
import com.fenlavia.applock.vault.ui.activity.UserHelpActivity;
import com.fenlavia.applock.vault.ui.activity.WifiLockMgrActivity;
import com.fenlavia.applock.vault.ui.adapter.SettingsAdapter;
import com.fenlavia.applock.vault.ui.home.HomeScreensTest;
import com.fenlavia.applock.vault.ui.lock.LockScreensTest;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.util.PasswordCipher;
import com.fenlavia.applock.vault.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

/** Settings, advanced settings, FAQ, user-lock help, intruder log and privacy page, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SettingsScreensTest {
    /**
     * Robolectric's application, whose shadow records the started screens.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app singleton, used to set and read preferences directly.
     */
    private final AppLockApplication prefs = AppLockApplication.getInstance();

    @Before
    public void setUp() {
        // Before each test, sets a fixed ANDROID_ID in secure settings.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Settings and advanced settings both show their rows in a list with this id.
     */
    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.appsettinglistview);
    }

    private static CompoundButton toggle(Activity activity, int settingId) {
        // Finds a switch by passing the setting number as a view id inside the list.
        return (CompoundButton) list(activity).findViewById(settingId);
    }

    private static void clickRow(Activity activity, int position) {
        ListView list = list(activity);
        // getChildAt indexes the visible children, so this matches the adapter position only while
        // the list is scrolled to the top.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    private String nextScreen() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The app the last unlock screen was started for (null if none); empties the queue. */
    private String lockedApp() {
        String pkg = null;
        // Drains the whole queue and keeps the extra of the last intent. If the last started
        // screen is not an unlock screen, its extra is null and so is the result.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            pkg = i.getStringExtra("lock_package_name");
        }
        return pkg;
    }

    /** The app comes to the front as the usage events tell it to LockService's poller. */
    private void front(String pkg) throws InterruptedException {
        // 600 ms of clock pass before and after the stamp, so the service's posted work runs on
        // both sides of the usage event.
        idle(600);
        LockServiceTest.stampFront(pkg);
        idle(600);
    }

    @Test
    public void advancedSwitchesSetWhatLockScreenReceiverAndServiceRead() throws Exception {
        // Photos start on, so the first click below turns them off.
        prefs.setIntruderPhotoEnabled(true);
        SettingExActivity ex = Robolectric.buildActivity(SettingExActivity.class).setup().get();
        // photo off, warning sound on, new-app tips off, allow leave on
        for (int i = 0; i < 4; i++) {
            list(ex).getChildAt(i).findViewById(R.id.layout_item).performClick();
        }

        // A third wrong PIN: the intruder row is written, no camera is asked, the alarm plays.
        prefs.getSettings().edit().putString("number_password", PasswordCipher.encode("1234")).apply();
        // Sets both lockout values to 0 before the PIN screen is built.
        prefs.setLockout(0, 0);
        // Registers a front camera and resets the last-opened id to -1. The -1 asserted below then
        // proves no camera was opened.
        Camera.CameraInfo frontCamera = new Camera.CameraInfo();
        frontCamera.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, frontCamera);
        ReflectionHelpers.setStaticField(ShadowCamera.class, "lastOpenedCameraId", -1);
        // Registers the default alarm sound with the media player shadow so it can be prepared.
        // The create listener captures the player that gets made.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo());
        MediaPlayer[] alarm = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> alarm[0] = player);
        NumberCheckActivity check = Robolectric.buildActivity(NumberCheckActivity.class).setup().get();
        // Twelve presses of 0 make three wrong PINs of 0000. The clock moves 1 s before each one
        // (i = 0, 4, 8). Only the third PIN writes a record.
        for (int i = 0; i < 12; i++) {
            idle(i % 4 == 0 ? 1000 : 0);
            check.findViewById(R.id.btn_num_0).performClick();
        }
        assertEquals(1, new PrivateItemStore(app).getItems().size());
        assertEquals(-1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(alarm[0].isPlaying());

        // A new app is neither locked nor told of.
        new DeviceMyReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.new.app")));
        assertFalse(new AppLockManager(app).isLocked("com.new.app"));
        assertNull(lockedApp());

        // A lock service started after reads "allow leave": the released app, left and back soon, stays open.
        new AppLockManager(app).lockApp("com.x");
        // The service is created after the switches changed, so it starts with "allow leave" on.
        Robolectric.buildService(LockService.class).create();
        LockService.releasePackage("com.x");
        front("com.x");
        front("com.y");
        front("com.x");
        assertNull(lockedApp());
    }

    @Test
    public void lockSwitchOfSettingsStopsTheLockService() throws Exception {
        new AppLockManager(app).lockApp("com.x");
        Robolectric.buildService(LockService.class).create();
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        front("com.x");
        assertEquals("com.x", lockedApp());

        // The lock switch at setting 2. After it, bringing the locked app back starts no unlock
        // screen.
        toggle(settings, 2).performClick();
        front("com.y");
        front("com.x");
        assertFalse(AppStatus.isLockEnabled());
        assertNull(lockedApp());
    }

    @Test
    public void leaveTimeChosenOnTheWheelIsWhatLockServiceUses() throws Exception {
        new AppLockManager(app).lockApp("com.x");
        Robolectric.buildService(LockService.class).create();
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        // Allow leave must be on for the leave time to apply.
        toggle(settings, 9).performClick(); // allow leave on
        // Row 7 opens the leave-time dialog, whose wheel is read from the alert window.
        clickRow(settings, 7);
        WheelView wheel = (WheelView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.wv_leavetime);
        wheel.setCurrentItem(0, false); // 10 seconds
        idle(0);

        LockService.releasePackage("com.x");
        front("com.x");
        front("com.y");
        // Time away from com.x: 600 + 7000 + 600 = 8200 ms, under 10 s, so it stays open.
        idle(7000);
        front("com.x");
        assertNull(lockedApp());
        front("com.y");
        // Time away: 600 + 11000 + 600 = 12200 ms, over 10 s, so com.x is locked again.
        idle(11000);
        front("com.x");
        assertEquals("com.x", lockedApp());
    }

    /** The check screen a launch of the app opens. */
    private String launchCheck() {
        // Runs the splash, then idles so its work posted at 0 ms starts the check screen. The
        // started screen's class is returned.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(0);
        return LockScreensTest.next(app);
    }

    @Test
    public void theLockTypeSwitchSetsAPinThenANewPatternAndTheLaunchCheckFollows() throws Exception {
        // Not a first launch, and the permissions are already granted before the splash runs.
        AppStatus.setFirstLaunch(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        new AppLockManager(app).lockApp("com.x");
        ActivityController<AppSettingActivity> settings = Robolectric.buildActivity(AppSettingActivity.class).setup();
        // Setting 11 switches the lock type. With a pattern in use, it opens PIN set-up, which is
        // entered twice.
        toggle(settings.get(), 11).performClick();
        Activity pin = HomeScreensTest.next(settings.get());
        LockScreensTest.type(pin, "2580");
        LockScreensTest.type(pin, "2580");
        assertTrue(pin.isFinishing() && AppStatus.isNumberLock());
        // Pause and resume refresh the list. The switch then reads unchecked although number lock
        // is on.
        settings.pause().resume();
        idle(0);
        assertFalse("checked is off", toggle(settings.get(), 11).isChecked());

        assertEquals(NumberCheckActivity.class.getName(), launchCheck());
        NumberCheckActivity check = Robolectric.buildActivity(NumberCheckActivity.class).setup().get();
        // A wrong PIN keeps the screen open. After 1 s the right PIN reaches the main screen.
        LockScreensTest.type(check, "1111");
        assertFalse(check.isFinishing());
        idle(1000);
        LockScreensTest.type(check, "2580");
        assertEquals(LockMainActivity.class.getName(), LockScreensTest.next(app));
        Robolectric.buildService(LockService.class).create();
        // With number lock on, the service opens the PIN unlock screen for a locked app.
        front("com.x");
        assertEquals(NumberUnlockActivity.class.getName(), LockScreensTest.next(app));

        // Switching again from PIN opens pattern creation. Once a pattern is saved, number lock is
        // off and the launch opens the pattern check.
        toggle(settings.get(), 11).performClick();
        Activity create = HomeScreensTest.next(settings.get());
        for (int i = 0; i < 2; i++) {
            LockScreensTest.draw(create, 0, 3, 6, 7);
            create.findViewById(R.id.btn_right).performClick();
        }
        assertTrue(create.isFinishing());
        assertFalse(AppStatus.isNumberLock());
        assertEquals(GestureCheckActivity.class.getName(), launchCheck());
    }

    @Test
    public void faqListsItsAnswers() {
        ListView list = (ListView) Robolectric.buildActivity(NormalQAActivity.class).setup().get().findViewById(R.id.qalistview);
        int[] answers = {R.string.noamalqa_content1, R.string.noamalqa_content2, R.string.noamalqa_content3};
        // Exactly three rows, each showing its answer string in order.
        assertEquals(answers.length, list.getChildCount());
        for (int i = 0; i < answers.length; i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.qa_detailstring);
            assertEquals(app.getString(answers[i]), text.getText().toString());
        }
    }

    @Test
    public void intruderLogListsRecordsAndClearsThem() throws Exception {
        File photo = new File(app.getFilesDir(), "intruder.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40x20 PNG so the log can decode the older record's photo.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Two records: the older one, at 1000 ms, has the photo; the newer one has none.
        PrivateItemStore.openDao(app).insert(new LookMyPrivate(null, new Date(1000), "com.x", photo.getPath()));
        PrivateItemStore.openDao(app).insert(new LookMyPrivate(null, new Date(2000), "com.y", null));
        LookMyPrivateActivity log = Robolectric.buildActivity(LookMyPrivateActivity.class).setup().get();
        ListView list = (ListView) log.findViewById(R.id.myprivatelistview);
        assertEquals(2, list.getChildCount());
        // newest first; the older row has the photo, which a tap shows enlarged
        list.getChildAt(1).findViewById(R.id.layout_item).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // that row, recycled for the record without a photo, no longer opens the photo
        ShadowDialog.getLatestDialog().dismiss();
        // Rebinds the older row's view to the newer record. The tap must not open the photo left
        // over from the earlier binding.
        list.getAdapter().getView(0, list.getChildAt(1), list).findViewById(R.id.layout_item).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // once its photo file is gone, the older row shows the default avatar and no photo tap
        assertTrue(photo.delete());
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a device
        // Rebinds the older record once its file is gone. The decode returns null, so the tap
        // shows nothing.
        list.getAdapter().getView(1, list.getChildAt(1), list).findViewById(R.id.layout_item).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Clear shows the empty view, hides the list, makes the clear button invisible and empties
        // the store.
        log.findViewById(R.id.btn_clear).performClick();
        assertEquals(View.VISIBLE, log.findViewById(R.id.myprivate_noshow).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.INVISIBLE, log.findViewById(R.id.btn_clear).getVisibility());
        assertTrue(new PrivateItemStore(app).getItems().isEmpty());
        assertFalse(photo.exists());
    }

    @Test
    public void leaveTimeRowRecycledForAReadOnlyRowOrAHeaderLeavesNoTapOrDetailBehind() {
        SettingExActivity ex = Robolectric.buildActivity(SettingExActivity.class).setup().get();
        int title = R.string.pwdsetting_advance_allowleavetime_title;
        // Three rows sharing one title, differing only in id (25 to 27) and last argument (2 to
        // 4).
        SettingsAdapter adapter = new SettingsAdapter(ex, Arrays.asList(new SettingItem(25, -1, title, title, title, 2),
                new SettingItem(26, -1, title, title, title, 3), new SettingItem(27, -1, title, title, title, 4)));
        View row = adapter.getView(0, null, list(ex));
        for (int position = 1; position < 3; position++) {
            // Each pass first binds row 0 into the view, then rebinds it to the other row. That
            // row's tap must open no dialog and must hide the detail text.
            adapter.getView(0, row, list(ex));
            adapter.getView(position, row, list(ex)).findViewById(R.id.layout_item).performClick();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(View.GONE, row.findViewById(R.id.tv_set_detail).getVisibility());
        }
    }

    @Test
    public void privacyPageOpensFromTheDrawerEntry() {
        LockMainActivity main = Robolectric.buildActivity(LockMainActivity.class).setup().get();
        // Drains screens started while the main screen opened, so the next intent is the privacy
        // page.
        lockedApp(); // empties the queue of started screens
        main.findViewById(R.id.privacy_policy).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.privacy_policy_text), ((TextView) page.findViewById(R.id.tv_policy)).getText().toString());
    }

    @Test
    public void entryRowsOfSettingsOpenTheirScreens() {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        // Row positions matched one to one with the screens they start. The row at position 5
        // opens the pattern check.
        int[] positions = {1, 2, 3, 4, 5, 11, 12, 13};
        Class<?>[] screens = {ChooseAppsActivity.class, TimeLockMgrActivity.class, WifiLockMgrActivity.class,
                UserHelpActivity.class, GestureCheckActivity.class, LookMyPrivateActivity.class, NormalQAActivity.class,
                AppsLinkActivity.class};
        for (int i = 0; i < positions.length; i++) {
            clickRow(settings, positions[i]);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The password row changes the password of the current kind.
            assertEquals(positions[i] == 5, intent.getBooleanExtra("change_password", false));
        }
        // The button opens the advanced settings.
        settings.findViewById(R.id.btn_setting).performClick();
        assertEquals(SettingExActivity.class.getName(), nextScreen());
    }

    @Test
    public void userHelpLeadsToTheChooserForTheUserLock() {
        UserHelpActivity help = Robolectric.buildActivity(UserHelpActivity.class).setup().get();
        // The help's button finishes it and opens the chooser with list flag 3 and the user-lock
        // title.
        help.findViewById(R.id.btn_none).performClick();
        assertTrue(help.isFinishing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseAppsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("app_list_flag", 0));
        assertEquals(app.getString(R.string.lock_user), intent.getStringExtra("model_name"));

        // Once the help was seen, the user-lock row goes straight to the chooser.
        clickRow(Robolectric.buildActivity(AppSettingActivity.class).setup().get(), 4);
        assertEquals(3, shadowOf(app).getNextStartedActivity().getIntExtra("app_list_flag", 0));
    }

    @Test
    public void switchesShowCheckedAsOffAndProtectCancelTurnsItOff() {
        // Hint on first, as the switch states asserted below assume.
        prefs.setHintOn(true);
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        // Settings 2 and 19 are unchecked and 9 and 18 are checked.
        assertFalse(toggle(settings, 2).isChecked());
        assertFalse(toggle(settings, 19).isChecked());
        assertTrue(toggle(settings, 9).isChecked());
        assertTrue(toggle(settings, 18).isChecked());

        // Tapping 18 turns protect on at once and opens a dialog. Cancelling it turns protect off,
        // and the switch reads checked again.
        toggle(settings, 18).performClick();
        assertTrue(prefs.isProtectOn());
        idle(0); // the list is redrawn under the dialog
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        idle(0);
        assertFalse(prefs.isProtectOn());
        assertTrue(toggle(settings, 18).isChecked());

        // Advanced settings show a switch checked when its setting is on: sound off, tips on.
        SettingExActivity ex = Robolectric.buildActivity(SettingExActivity.class).setup().get();
        // Row 1 unchecked (sound off) and row 2 checked (tips on).
        assertFalse(((CompoundButton) list(ex).getChildAt(1).findViewById(R.id.iv_onoff)).isChecked());
        assertTrue(((CompoundButton) list(ex).getChildAt(2).findViewById(R.id.iv_onoff)).isChecked());
    }
}
