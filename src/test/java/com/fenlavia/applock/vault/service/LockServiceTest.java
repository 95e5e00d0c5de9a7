/*
 * Drives LockService inside Robolectric and checks which unlock screen, if any, it starts for a
 * package. A foreground change is faked as a MOVE_TO_FOREGROUND usage event, and the main looper
 * is then idled one POLL_INTERVAL so the service's poller sees it. Settings reach the service as
 * broadcasts, idled at once so the receivers have run before the asserts. Each started activity is
 * taken off Robolectric's queue with next or assertOpens, so a start nobody checked would show up
 * in a later assertion. Release, leave time, screen off, number lock, user lock, and install,
 * update and removal are covered in turn.
 */
package com.fenlavia.applock.vault.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.ui.activity.GestureUnlockActivity;
import com.fenlavia.applock.vault.ui.activity.NumberUnlockActivity;
import com.fenlavia.applock.vault.ui.activity.TipsLockActivity;
import com.fenlavia.applock.vault.ui.activity.UserUnlockActivity;
import com.fenlavia.applock.vault.util.AppStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    private static final String GAME = "com.example.game";
    private static final String CHAT = "com.example.chat";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        for (String pkg : new String[] {GAME, CHAT}) {
            DataServicesTest.installLaunchable(pkg);
        }
    }

    /** The app comes to the front as the usage stats tell it; the service's poller runs once. */
    private void front(String pkg) throws InterruptedException {
        stampFront(pkg);
        // The event has to be in place before the looper is idled, or the poll that runs would
        // find nothing new and no screen would start.
        ShadowLooper.idleMainLooper(LockService.POLL_INTERVAL, TimeUnit.MILLISECONDS);
    }

    /**
     * Adds the app's move to the front to the usage events, stamped in a later millisecond than any event or
     * service start before it: the poller takes only events after the last one it saw.
     */
    public static void stampFront(String pkg) throws InterruptedException {
        Thread.sleep(2);
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    private Intent next() {
        // Robolectric hands back the oldest start not yet taken and drops it from its queue, or
        // null when none is left, so each start can be asserted only once.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent assertOpens(Class<?> screen, String pkg) {
        Intent intent = next();
        // The service names the screen by class and puts the locked package in the
        // "lock_package_name" extra; FLAG_ACTIVITY_NEW_TASK is needed because a Service is not an
        // Activity context.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(pkg, intent.getStringExtra("lock_package_name"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Robolectric delivers the broadcast on the main looper, so the receiver has run only
        // after this idle.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lockedAppOpensUnlockScreenUntilReleasedWithinLeaveTimeOrScreenOn() throws Exception {
        new AppLockManager(app).lockApp(GAME);
        Robolectric.buildService(LockService.class).create();
        front(GAME);
        // Number lock is not set yet, so the pattern screen is the one opened.
        assertOpens(GestureUnlockActivity.class, GAME);

        LockService.releasePackage(GAME); // the unlock screen, on the right pattern
        front(GAME);
        // Once released, GAME coming to the front again starts nothing.
        assertNull(next());
        // The settings screen allows leaving for 10 s.
        broadcast(new Intent("LOCK_SERVICE_LEAVEAMENT").putExtra("LOCK_SERVICE_LEAVEAMENT", true));
        broadcast(new Intent("LOCK_SERVICE_LEAVERTIME").putExtra("LOCK_SERVICE_LEAVERTIME", 10000L));
        // With a leave time of 10000 ms, CHAT takes the front and 8 s pass on the looper clock, so
        // GAME comes back inside the window and stays released.
        front(CHAT);
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        front(GAME);
        assertNull(next());
        front(CHAT);
        // This time 11 s pass after leaving, more than the 10000 ms allowed, so GAME is locked
        // again on its return.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        front(GAME);
        assertOpens(GestureUnlockActivity.class, GAME);

        LockService.releasePackage(GAME);
        AppStatus.setNumberLock(true);
        // After a new release, screen off locks GAME again, and with number lock now on,
        // NumberUnlockActivity opens instead of the pattern screen.
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        front(GAME);
        assertOpens(NumberUnlockActivity.class, GAME);
    }

    @Test
    public void userLockOpensUserUnlockScreen() throws Exception {
        AppLockApplication.getInstance().setUserLockEnabled(true);
        // GAME is not locked through AppLockManager here; being added as a visitor with user lock
        // on is enough for the service to open UserUnlockActivity.
        new VisitorVaultService(app).addVisitor(GAME);
        Robolectric.buildService(LockService.class).create();
        front(GAME);
        assertOpens(UserUnlockActivity.class, GAME);
    }

    @Test
    public void newAppIsLockedWithTipAndConfirmingUnlocksIt() throws Exception {
        Robolectric.buildService(LockService.class).create();
        // An ACTION_PACKAGE_ADDED with a package: URI and no EXTRA_REPLACING counts as a new
        // install, so GAME gets locked and TipsLockActivity opens for it.
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GAME)));
        assertTrue(new AppLockManager(app).isLocked(GAME));
        Intent tips = assertOpens(TipsLockActivity.class, GAME);

        // The tips intent is fed to the real activity, and setup takes it through resume so its
        // dialog is showing.
        TipsLockActivity activity = Robolectric.buildActivity(TipsLockActivity.class, tips).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming in the dialog removes the lock and finishes the activity; the idle lets work
        // posted by the click run before the asserts.
        dialog.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new AppLockManager(app).isLocked(GAME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockingOffLeaveOffTipsOffUpdatesAndRemovals() throws Exception {
        new AppLockManager(app).lockApp(GAME);
        Robolectric.buildService(LockService.class).create();
        // With the lock switched off, a locked app coming to the front starts nothing.
        AppLockApplication.getInstance().setLockOn(false);
        front(GAME);
        assertNull(next());
        AppLockApplication.getInstance().setLockOn(true);

        // Leave not allowed: released until another app comes to the front.
        front(GAME);
        assertOpens(GestureUnlockActivity.class, GAME);
        // Leave is not allowed in this test, so the release holds only while GAME stays in front,
        // and one turn of CHAT is enough to lock it again.
        LockService.releasePackage(GAME);
        front(GAME);
        assertNull(next());
        front(CHAT);
        front(GAME);
        assertOpens(GestureUnlockActivity.class, GAME);

        // An update keeps the lock; tips off: a new app is not locked; a removed app leaves.
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GAME))
                .putExtra(Intent.EXTRA_REPLACING, true));
        AppStatus.setNewAppTipsEnabled(false);
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + CHAT)));
        // No tips screen was queued, neither for the update nor for the new install.
        assertNull(next());
        assertTrue(new AppLockManager(app).isLocked(GAME));
        assertFalse(new AppLockManager(app).isLocked(CHAT));
        // Removal comes as ACTION_PACKAGE_REMOVED with the same package: URI, and the stored lock
        // for GAME is dropped.
        broadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + GAME)));
        assertFalse(new AppLockManager(app).isLocked(GAME));
    }
}
