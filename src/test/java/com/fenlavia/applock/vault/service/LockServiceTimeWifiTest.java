/*
 * Checks LockService's time and Wi-Fi lock rules by calling checkForeground directly instead of
 * waiting on the poller. The time of day is set by changing the JVM's default time zone so the
 * local clock shows a chosen weekday and hour. Wi-Fi is set through the SSID that Robolectric's
 * WifiManager reports. Rules are written through TimeLockService, WifiLockManagerService and
 * WifiLockInfoService before an app is checked, and the result is read from the next started
 * activity. tearDown puts the original zone back because at changes it for the whole JVM.
 */
package com.fenlavia.applock.vault.service;

import static com.fenlavia.applock.vault.ui.timewifi.TimeWifiScreensTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.TimeManagerInfo;
import com.fenlavia.applock.vault.data.WIFILockInfo;
import com.fenlavia.applock.vault.data.WIFILockManager;
import com.fenlavia.applock.vault.ui.activity.GestureUnlockActivity;
import com.fenlavia.applock.vault.ui.activity.TimeLockMgrActivity;
import com.fenlavia.applock.vault.ui.activity.WifiLockMgrActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.ref.Reference;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** LockService's time and Wi-Fi rules, through checkForeground. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTimeWifiTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();
    private final TimeLockService times = new TimeLockService(app);
    private LockService service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(LockService.class).create().get();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Makes the local clock read that weekday and time (Calendar.SUNDAY … SATURDAY) by the zone offset. */
    private static void at(int weekday, int hour, int minute) {
        // The UTC calendar starts at now, is moved to the chosen weekday in the same calendar week
        // and to hour:minute:01, and the gap target minus now becomes the zone's raw offset. If
        // now is Tuesday 15:00:00 UTC and the target is Wednesday 10:00, the offset is 19 h 1 s
        // and the local clock reads Wednesday 10:00:01. The gap stays within a week, under
        // 604,800,000 ms, so the int cast does not overflow.
        long now = System.currentTimeMillis();
        Calendar target = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        target.setTimeInMillis(now);
        target.set(Calendar.DAY_OF_WEEK, weekday);
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, minute);
        target.set(Calendar.SECOND, 1);
        TimeZone.setDefault(new SimpleTimeZone((int) (target.getTimeInMillis() - now), "test"));
    }

    private void connect(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // The shadow WifiManager returns this WifiInfo as its connection info, so the service's
        // Wi-Fi check sees this SSID.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The app comes to the front: its lock screen or nothing. */
    private String lockedOnFront(String pkg) {
        // No usage event or looper idle is needed here; "open" means no activity was started at
        // all.
        service.checkForeground(pkg);
        Intent lock = shadowOf(app).getNextStartedActivity();
        if (lock == null) return "open";
        assertEquals(GestureUnlockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(pkg, lock.getStringExtra("lock_package_name"));
        return "locked";
    }

    private void timeLock(int start, int end, String days, String pkg) {
        // start and end are minutes since midnight, so 8 * 60 is 08:00. days is a seven-character
        // flag string: the tests below show the first character is Monday and the sixth Saturday,
        // and all zeros means every day.
        TimeManagerInfo info = new TimeManagerInfo(null, (long) start, (long) end, days, true);
        times.insert(info);
        times.lockApp(pkg, info);
    }

    private void wifiLock(String ssid, String pkg) {
        // The network's id from insertManager is stored as text in the WIFILockInfo that ties the
        // package to it.
        long id = new WifiLockManagerService(app).insertManager(new WIFILockManager(null, ssid, ssid, true));
        new WifiLockInfoService(app).saveLockInfo(new WIFILockInfo(null, id + "", pkg));
    }

    @Test
    public void locksATimeLockedAppInItsHoursAndAWifiLockedAppOnItsNetwork() {
        // 8 * 60 to 17 * 60 is minutes 480 to 1020, Monday to Friday.
        timeLock(8 * 60, 17 * 60, "1111100", "com.example.chat");
        wifiLock("HomeNet", "com.example.game");

        at(Calendar.WEDNESDAY, 10, 0);
        // Wednesday 10:00 is minute 600, inside 480 to 1020, so chat is locked; at 17:00 the end
        // minute itself is already open.
        assertEquals("locked", lockedOnFront("com.example.chat"));
        at(Calendar.WEDNESDAY, 17, 0);
        assertEquals("open", lockedOnFront("com.example.chat"));

        connect("Office");
        // Game is locked only on HomeNet, so on Office it opens.
        assertEquals("open", lockedOnFront("com.example.game"));
        connect("HomeNet");
        assertEquals("locked", lockedOnFront("com.example.game"));
        // Mail has no rule of either kind, so it is never locked here.
        assertEquals("open", lockedOnFront("com.example.mail"));
    }

    @Test
    public void repeatDaysDecideTheDayAndALockAcrossMidnightKeepsTheDayItBegan() {
        timeLock(9 * 60, 12 * 60, "1000000", "com.example.chat");
        // 22 * 60 to 6 * 60 ends below its start, so it runs past midnight, and only Saturday is
        // flagged.
        timeLock(22 * 60, 6 * 60, "0000010", "com.example.game");
        timeLock(0, 60, "0000000", "com.example.mail");

        at(Calendar.MONDAY, 10, 0);
        assertEquals("locked", lockedOnFront("com.example.chat"));
        at(Calendar.SUNDAY, 10, 0);
        assertEquals("open", lockedOnFront("com.example.chat"));

        at(Calendar.SATURDAY, 23, 0);
        // Saturday 23:00 and Sunday 02:00 both lock, because the early Sunday hours belong to the
        // lock that began on Saturday night.
        assertEquals("locked", lockedOnFront("com.example.game"));
        at(Calendar.SUNDAY, 2, 0);
        assertEquals("locked", lockedOnFront("com.example.game"));
        at(Calendar.SATURDAY, 2, 0);
        // Saturday 02:00 would be the tail of a Friday start and Sunday 23:00 a Sunday start;
        // neither day is flagged, so both open.
        assertEquals("open", lockedOnFront("com.example.game"));
        at(Calendar.SUNDAY, 23, 0);
        assertEquals("open", lockedOnFront("com.example.game"));

        // Repeat off (no day chosen): every day.
        at(Calendar.THURSDAY, 0, 30);
        // 00:30 is minute 30, inside 0 to 60.
        assertEquals("locked", lockedOnFront("com.example.mail"));
    }

    @Test
    public void locksSwitchedOffOnTheirScreensStopLockingWhileTheServiceRuns() {
        // 0 to 23 * 60 + 59 is minutes 0 to 1439, the whole day, on every day.
        timeLock(0, 23 * 60 + 59, "1111111", "com.example.chat");
        wifiLock("HomeNet", "com.example.game");
        connect("HomeNet");
        at(Calendar.TUESDAY, 12, 0);
        assertEquals("locked", lockedOnFront("com.example.chat"));
        assertEquals("locked", lockedOnFront("com.example.game"));
        // greenDAO keeps the rows a store loaded by weak reference and hands them back unchanged:
        // hold the service's rows as memory not yet collected would.
        List<?> loaded = Arrays.asList(service.timeLockService.getAllTimeManagers(),
                service.wifiLockManagerService.getAllManagers());

        TimeLockMgrActivity timeScreen = Robolectric.buildActivity(TimeLockMgrActivity.class).setup().get();
        // Each screen has only the one rule inserted above, so row 0 is that rule, and its check
        // control switches it off; clearNextStartedActivities then drops whatever the screens
        // started.
        rows(timeScreen).get(0).findViewById(R.id.iv_check).performClick();
        WifiLockMgrActivity wifiScreen = Robolectric.buildActivity(WifiLockMgrActivity.class).setup().get();
        rows(wifiScreen).get(0).findViewById(R.id.btn_check).performClick();
        shadowOf(app).clearNextStartedActivities();

        // Both apps open now, even though loaded still holds the rows the service read before the
        // switch-off.
        assertEquals("open", lockedOnFront("com.example.chat"));
        assertEquals("open", lockedOnFront("com.example.game"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // reachabilityFence keeps loaded strongly reachable up to here, so the garbage collector
        // cannot clear those rows before the checks above.
        Reference.reachabilityFence(loaded);
    }
}
