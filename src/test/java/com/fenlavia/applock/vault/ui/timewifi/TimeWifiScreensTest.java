/*
 * Drives the time-lock and Wi-Fi-lock screens under Robolectric, from the manager list through the
 * editor and the app chooser. Each test starts a manager activity, then takes each intent a screen
 * starts and builds the next activity from it. It checks both the redrawn list rows and what the
 * data services stored. The helpers read started intents, lay out the list so its rows exist as
 * views, open a row's long-press strip, and tick apps in the chooser. After returning to a screen,
 * the tests pause and resume it before reading it again.
 */
package com.fenlavia.applock.vault.ui.timewifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.data.TimeManagerInfo;
import com.fenlavia.applock.vault.data.WIFILockInfo;
import com.fenlavia.applock.vault.data.WIFILockManager;
import com.fenlavia.applock.vault.service.DataServicesTest;
import com.fenlavia.applock.vault.service.TimeLockService;
import com.fenlavia.applock.vault.service.WifiLockInfoService;
import com.fenlavia.applock.vault.service.WifiLockManagerService;
import com.fenlavia.applock.vault.ui.activity.ChooseAppsActivity;
import com.fenlavia.applock.vault.ui.activity.TimeLockEditActivity;
import com.fenlavia.applock.vault.ui.activity.TimeLockMgrActivity;
import com.fenlavia.applock.vault.ui.activity.WifiLockEditActivity;
import com.fenlavia.applock.vault.ui.activity.WifiLockMgrActivity;
import com.fenlavia.applock.vault.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Time and Wi-Fi locks through their list, edit and chooser screens. */
@RunWith(RobolectricTestRunner.class)
public class TimeWifiScreensTest {

    /**
     * Shared by the services and by next(): activities started from the test's screens are queued
     * on this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // These three packages are the apps the chooser can offer; choose() picks among them by
        // package name.
        for (String pkg : new String[]{"com.example.chat", "com.example.game", "com.example.mail"}) {
            DataServicesTest.installLaunchable(pkg);
        }
    }

    private Intent next() {
        // Removes and returns the oldest started intent not yet read, or null when none is queued;
        // the Wi-Fi test relies on that null.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(Object root, int id) {
        // Accepts either an activity or a row view as the root; the view found must be a TextView
        // or the cast throws.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The list rows as laid out on screen. */
    public static List<View> rows(Activity activity) {
        // Runs pending main-looper work first, so adapter changes reach the list before it is laid
        // out.
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(R.id.listview);
        // A ListView creates its child views only in a measure and layout pass. Child i is the
        // i-th visible row, which matches adapter position i because these lists are short enough
        // to fit 1920 px unscrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** Long press opens the strip; the click ending the press is swallowed; then the button. */
    private static void stripButton(View row, int id) {
        row.findViewById(R.id.layout_item).performLongClick();
        // Checks that the long press really opened the strip before its buttons are tapped.
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_ed).getVisibility());
        // If the row did not swallow this tap, it would start the chooser, and that intent would
        // sit in the queue ahead of the one the strip's edit button starts.
        row.findViewById(R.id.layout_item).performClick();
        row.findViewById(id).performClick();
    }

    /** Opens the chooser the screen asked for, taps the apps, and leaves it with back. */
    private void choose(Intent intent, String... pkgs) throws Exception {
        // Built from the screen's own intent, so extras such as app_list_flag, model_name and
        // ext_time_id reach the chooser.
        ChooseAppsActivity chooser = Robolectric.buildActivity(ChooseAppsActivity.class, intent).setup().get();
        ViewPager pager = chooser.findViewById(R.id.vp_apps);
        // Waits for the pager's adapter. Each pass sleeps 10 ms to let other work run, then drains
        // the main looper, for up to 500 passes (about 5 seconds).
        for (int i = 0; i < 500 && pager.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ViewGroup grid = pager.findViewById(R.id.gv_apps);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // Each grid item's tag holds its CommLockInfo. Items whose package is in pkgs are
            // tapped once; the rest are left as they are.
            if (Arrays.asList(pkgs).contains(((CommLockInfo) item.getTag()).getPackageName())) item.performClick();
        }
        // Leaving by back keeps the selection: the editor then reports the new count.
        chooser.findViewById(R.id.btn_back).performClick();
    }

    private static void wheel(Activity activity, int id, int item) {
        ((WheelView) activity.findViewById(id)).setCurrentItem(item, false);
    }

    @Test
    public void addTimeLockWithTwoAppsIsListedWithItsTimesAndAppCount() throws Exception {
        ActivityController<TimeLockMgrActivity> mgr = Robolectric.buildActivity(TimeLockMgrActivity.class).setup();
        // With no locks stored, the empty layout shows, and its button starts the editor.
        assertEquals(View.VISIBLE, mgr.get().findViewById(R.id.layout_none).getVisibility());
        mgr.get().findViewById(R.id.btn_none).performClick();
        ActivityController<TimeLockEditActivity> edit = Robolectric.buildActivity(TimeLockEditActivity.class, next()).setup();
        TimeLockEditActivity editor = edit.get();
        wheel(editor, R.id.wv_start_hour, 8);
        wheel(editor, R.id.wv_start_min, 30);
        wheel(editor, R.id.wv_end_hour, 17);
        wheel(editor, R.id.wv_end_min, 0);
        editor.findViewById(R.id.tv_week_5).performClick();
        editor.findViewById(R.id.tv_week_6).performClick();
        // Done with no apps chosen shows the lock_done_none toast and keeps the editor open.
        editor.findViewById(R.id.btn_done).performClick();
        assertEquals(app.getString(R.string.lock_done_none), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.btn_enter_app).performClick();
        Intent chooser = next();
        // Flag 1 marks a time-lock chooser. model_name carries the range built from the wheels: 8,
        // 30, 17 and 0 give "08:30-17:00".
        assertEquals(1, chooser.getIntExtra("app_list_flag", 0));
        assertEquals("08:30-17:00", chooser.getStringExtra("model_name"));
        choose(chooser, "com.example.chat", "com.example.game");
        // The pause and resume make the editor show the count the chooser saved.
        edit.pause().resume();
        assertEquals("2 apps selected", text(editor, R.id.tv_app_num));
        editor.findViewById(R.id.btn_done).performClick();
        assertTrue(editor.isFinishing());

        mgr.pause().resume();
        View row = rows(mgr.get()).get(0);
        assertEquals("08:30", text(row, R.id.tv_start));
        // The end time carries its own " - " prefix, so the two fields read "08:30 - 17:00" side
        // by side.
        assertEquals(" - 17:00", text(row, R.id.tv_end));
        assertEquals("2 apps", text(row, R.id.tv_name));
        // Seven day flags; after the taps on tv_week_5 and tv_week_6 the last two are 0, giving
        // 1111100.
        assertEquals("1111100", new TimeLockService(app).getAllTimeManagers().get(0).getWeekDays());
    }

    @Test
    public void timeLockSwitchesOffAndOnIsEditedAndDeletedWithItsApps() throws Exception {
        TimeLockService store = new TimeLockService(app);
        // Times are minutes from midnight: 22*60 = 1320 is 22:00 and 6*60 = 360 is 06:00, so the
        // range crosses midnight. It is on for all seven days.
        TimeManagerInfo night = new TimeManagerInfo(null, 22 * 60L, 6 * 60L, "1111111", true);
        long id = store.insert(night);
        store.lockApp("com.example.chat", night);
        store.lockApp("com.example.game", night);
        ActivityController<TimeLockMgrActivity> mgr = Robolectric.buildActivity(TimeLockMgrActivity.class).setup();

        rows(mgr.get()).get(0).findViewById(R.id.iv_check).performClick();
        // A fresh service reads the switch from storage, not from the row's cached item.
        assertFalse(new TimeLockService(app).getById(id).getTimeIsOn());
        // A switched-off row is drawn at 0.6 alpha. Rows are fetched again after each tap because
        // the list rebinds.
        assertEquals(0.6f, rows(mgr.get()).get(0).findViewById(R.id.layout_show).getAlpha(), 0.01f);
        rows(mgr.get()).get(0).findViewById(R.id.iv_check).performClick();
        assertTrue(new TimeLockService(app).getById(id).getTimeIsOn());

        stripButton(rows(mgr.get()).get(0), R.id.btn_edit);
        ActivityController<TimeLockEditActivity> edit = Robolectric.buildActivity(TimeLockEditActivity.class, next()).setup();
        // Opened from the strip, the editor loads the stored lock: 1320 minutes puts the hour
        // wheel on 22.
        assertEquals(22, ((WheelView) edit.get().findViewById(R.id.wv_start_hour)).getCurrentItem());
        assertEquals("2 apps selected", text(edit.get(), R.id.tv_app_num));
        wheel(edit.get(), R.id.wv_end_hour, 7);
        edit.get().findViewById(R.id.btn_done).performClick();
        assertTrue(edit.get().isFinishing());
        mgr.pause().resume();
        assertEquals(" - 07:00", text(rows(mgr.get()).get(0), R.id.tv_end));

        // A row tap edits the lock's apps in the chooser directly.
        rows(mgr.get()).get(0).findViewById(R.id.layout_item).performClick();
        Intent chooser = next();
        // The row tap passes the lock's id as ext_time_id, so the chooser edits that lock's apps.
        assertEquals(id, chooser.getLongExtra("ext_time_id", -1));
        // chat and game were locked; tapping game alone drops it, so the count goes from 2 to 1.
        choose(chooser, "com.example.game");
        mgr.pause().resume();
        assertEquals("1 apps", text(rows(mgr.get()).get(0), R.id.tv_name));

        stripButton(rows(mgr.get()).get(0), R.id.btn_del);
        assertTrue(rows(mgr.get()).isEmpty());
        assertEquals(View.VISIBLE, mgr.get().findViewById(R.id.layout_none).getVisibility());
        assertTrue(new TimeLockService(app).getAllTimeManagers().isEmpty());
        // Deleting removes the lock's app entries as well as the lock itself.
        assertTrue(new TimeLockService(app).getLockedApps(night).isEmpty());
    }

    @Test
    public void wifiLockForASavedNetworkIsAddedToggledAndDeleted() throws Exception {
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        for (String ssid : new String[]{"Office", "HomeNet"}) {
            WifiConfiguration conf = new WifiConfiguration();
            // WifiConfiguration keeps the SSID in quotes; the screens use it unquoted, as
            // "HomeNet" in the extras below.
            conf.SSID = "\"" + ssid + "\"";
            wm.addNetwork(conf);
        }
        // Office already has a lock (off, one app): the editor offers only HomeNet.
        WIFILockManager office = new WIFILockManager(null, "Office", "Work", false);
        // The lock-info row refers to its manager by the manager's id as a string.
        long officeId = new WifiLockManagerService(app).insertManager(office);
        new WifiLockInfoService(app).saveLockInfo(new WIFILockInfo(null, officeId + "", "com.example.mail"));
        // With Wi-Fi off, the add button prompts before anything else happens.
        wm.setWifiEnabled(false);
        ActivityController<WifiLockMgrActivity> mgr = Robolectric.buildActivity(WifiLockMgrActivity.class).setup();

        mgr.get().findViewById(R.id.btn_add_wifilock).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_ok).performClick();
        // OK in the prompt turns Wi-Fi on and closes the prompt without starting the editor, so a
        // second press is needed to reach it.
        assertTrue(wm.isWifiEnabled());
        assertFalse(prompt.isShowing());
        assertNull(next());
        mgr.get().findViewById(R.id.btn_add_wifilock).performClick();
        ActivityController<WifiLockEditActivity> edit = Robolectric.buildActivity(WifiLockEditActivity.class, next()).setup();
        ((EditText) edit.get().findViewById(R.id.et_lockname)).setText("Home");
        edit.get().findViewById(R.id.btn_enter_app).performClick();
        Intent chooser = next();
        // Flag 2 marks a Wi-Fi chooser. model_name is the one saved network that has no lock yet.
        assertEquals(2, chooser.getIntExtra("app_list_flag", 0));
        assertEquals("HomeNet", chooser.getStringExtra("model_name"));
        choose(chooser, "com.example.chat", "com.example.game");
        edit.pause().resume();
        assertEquals("2 apps selected", text(edit.get(), R.id.tv_app_num));
        edit.get().findViewById(R.id.btn_done).performClick();
        assertTrue(edit.get().isFinishing());

        mgr.pause().resume();
        // Row 0 is Office; the new HomeNet lock follows it at row 1.
        View home = rows(mgr.get()).get(1);
        assertEquals("HomeNet", text(home, R.id.tv_ssid));
        assertEquals("2 apps", text(home, R.id.tv_name));
        // btn_check turns the lock off, and iv_check on the re-fetched row turns it back on.
        home.findViewById(R.id.btn_check).performClick();
        assertFalse(new WifiLockManagerService(app).getAllManagers().get(1).getIsOn());
        rows(mgr.get()).get(1).findViewById(R.id.iv_check).performClick();
        WIFILockManager stored = new WifiLockManagerService(app).getAllManagers().get(1);
        assertTrue(stored.getIsOn());
        // The name typed into et_lockname is stored with the lock.
        assertEquals("Home", stored.getLockName());

        // Office's recycled row now shows HomeNet: rebinding its switch must not save Office back.
        stripButton(rows(mgr.get()).get(0), R.id.btn_del);
        assertEquals(1, rows(mgr.get()).size());
        // Only HomeNet remains stored, so deleting Office neither kept it nor wrote it back.
        assertEquals(Arrays.asList("HomeNet"), ssids());
        // Office's app entries go with its manager.
        assertTrue(new WifiLockInfoService(app).getLockInfoByManager(office).isEmpty());

        stripButton(rows(mgr.get()).get(0), R.id.btn_del);
        assertTrue(rows(mgr.get()).isEmpty());
        assertEquals(View.VISIBLE, mgr.get().findViewById(R.id.layout_none).getVisibility());
        assertTrue(ssids().isEmpty());
        assertTrue(new WifiLockInfoService(app).getLockInfoByManager(stored).isEmpty());
    }

    private List<String> ssids() {
        List<String> ssids = new ArrayList<>();
        // Lists the SSIDs of the stored managers in the order the service returns them.
        for (WIFILockManager m : new WifiLockManagerService(app).getAllManagers()) ssids.add(m.getSsidName());
        return ssids;
    }
}
