package com.fenlavia.applock.vault.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.TimeLockInfo;
import com.fenlavia.applock.vault.data.TimeManagerInfo;
import com.fenlavia.applock.vault.data.WIFILockInfo;
import com.fenlavia.applock.vault.data.WIFILockManager;
import com.fenlavia.applock.vault.ui.activity.GestureUnlockActivity;
import com.fenlavia.applock.vault.ui.activity.GuideActivity;
import com.fenlavia.applock.vault.ui.activity.NumberUnlockActivity;
import com.fenlavia.applock.vault.ui.activity.UserUnlockActivity;
import com.fenlavia.applock.vault.util.AppStatus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Watches which app comes to the front and puts the unlock screen over a locked one: app lock,
 * an enabled time lock inside its hours and days, an enabled Wi-Fi lock of the connected network,
 * or the user lock. An app released by its unlock screen stays open until it has been left for
 * longer than the leave time (when leaving is allowed), until another app comes to the front
 * (when it is not), or until the screen goes off.
 */
public class LockService extends Service {

    static final String CHANNEL_ID = "lock_service";
    static final int NOTIFICATION_ID = 1001;
    /**
     * Milliseconds between two polls.
     */
    static final long POLL_INTERVAL = 500;
    /** The release value of an app that has not been left since. */
    static final long IN_USE = -1;

    /** Released apps and the elapsed-realtime they were left at, or IN_USE (main thread only). */
    static final Map<String, Long> releasedPackages = new HashMap<>();

    Handler handler;
    Runnable poller;
    LeaveSettingsReceiver leaveReceiver;
    boolean leaveEnabled;
    long leaveTime;
    /** The last app (not ours) that came to the front. */
    String lastPackage;
    /**
     * Wall-clock ms of the last foreground event handled. Only later events are checked.
     */
    long lastEventTime;

    AppLockManager appLockManager;
    TimeLockService timeLockService;
    WifiLockManagerService wifiLockManagerService;
    WifiLockInfoService wifiLockInfoService;
    VisitorVaultService visitorVaultService;

    /** Called by an unlock screen when the right PIN or pattern was entered for the app. */
    public static void releasePackage(String packageName) {
        // Must run on the main thread, like every other use of releasedPackages.
        releasedPackages.put(packageName, IN_USE);
    }

    /** Every released app is locked again (the screen went off). */
    static void clearReleases() {
        releasedPackages.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.lock_service_channel), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.lock_service_running))
                .setOngoing(true)
                .build());

        AppLockApplication app = AppLockApplication.getInstance();
        leaveEnabled = app.isLeaveOn();
        leaveTime = app.getLeaveTimeValue();
        // A new start of the service locks every app again.
        clearReleases();
        appLockManager = new AppLockManager(this);
        timeLockService = new TimeLockService(this);
        wifiLockManagerService = new WifiLockManagerService(this);
        wifiLockInfoService = new WifiLockInfoService(this);
        visitorVaultService = new VisitorVaultService(this);

        leaveReceiver = new LeaveSettingsReceiver(this);
        IntentFilter filter = new IntentFilter("LOCK_SERVICE_LEAVEAMENT");
        filter.addAction("LOCK_SERVICE_LEAVERTIME");
        registerReceiver(leaveReceiver, filter);
        GuideActivity.registerDeviceReceiver(this);

        // Events from before the start are ignored, so the app already in front is checked only
        // when it comes to the front again.
        lastEventTime = System.currentTimeMillis();
        handler = new Handler(Looper.getMainLooper());
        poller = new ForegroundPoller(this);
        handler.postDelayed(poller, POLL_INTERVAL);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts the service after killing it. onCreate then runs again and clears
        // every release.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poller);
        unregisterReceiver(leaveReceiver);
        super.onDestroy();
    }

    /** Finds the app that came to the front since the last poll, if any, and checks it. */
    void pollForeground() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // The window looks back 10 s. If several apps came to the front between two polls, only
        // the latest one is checked.
        UsageEvents events = usageStatsManager.queryEvents(now - 10000, now + 1);
        UsageEvents.Event event = new UsageEvents.Event();
        String packageName = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && event.getTimeStamp() > lastEventTime) {
                lastEventTime = event.getTimeStamp();
                packageName = event.getPackageName();
            }
        }
        if (packageName != null) {
            checkForeground(packageName);
        }
    }

    /** The lock decision for an app that came to the front. */
    void checkForeground(String packageName) {
        // Our own screens, the unlock screens among them, neither lock nor leave an app.
        if (packageName.equals(getPackageName())) {
            return;
        }
        // Leaving a released app either starts its leave clock or, when leaving is not allowed,
        // locks it again at once. Our own screens never reach here, so opening an unlock screen
        // does not count as leaving.
        if (lastPackage != null && !lastPackage.equals(packageName) && releasedPackages.containsKey(lastPackage)) {
            if (leaveEnabled) {
                releasedPackages.put(lastPackage, SystemClock.elapsedRealtime());
            } else {
                releasedPackages.remove(lastPackage);
            }
        }
        lastPackage = packageName;
        // lastPackage is set even when nothing locks, so leaves are still tracked.
        if (!AppStatus.isLockEnabled() || isReleased(packageName)) {
            return;
        }
        Class<?> screen;
        // The user lock comes before every other lock and has its own screen.
        if (isUserLocked(packageName)) {
            screen = UserUnlockActivity.class;
        } else if (appLockManager.isLocked(packageName) || isTimeLocked(packageName) || isWifiLocked(packageName)) {
            screen = AppStatus.isNumberLock() ? NumberUnlockActivity.class : GestureUnlockActivity.class;
        } else {
            return;
        }
        Intent intent = new Intent(this, screen);
        intent.putExtra("lock_package_name", packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** Whether the app is still released; coming back within the leave time keeps it so. */
    boolean isReleased(String packageName) {
        Long leftAt = releasedPackages.get(packageName);
        if (leftAt == null) {
            return false;
        }
        // && binds tighter than ||. Example: leaveTime 60000, left at 1000000, back at 1050000
        // gives 50000 <= 60000, so the app is still released and marked IN_USE again.
        if (leftAt == IN_USE || leaveEnabled && SystemClock.elapsedRealtime() - leftAt <= leaveTime) {
            releasedPackages.put(packageName, IN_USE);
            return true;
        }
        // An expired release is dropped, and the app locks.
        releasedPackages.remove(packageName);
        return false;
    }

    boolean isUserLocked(String packageName) {
        return AppLockApplication.getInstance().isUserLockEnabled() && visitorVaultService.isVisitor(packageName);
    }

    /**
     * An enabled time lock holding the app, now inside its hours (minutes of the day; an end
     * before the start runs past midnight) and on one of its days (weekDays char i = '1' for day
     * i, Monday = 0 … Sunday = 6; no day set = every day).
     */
    boolean isTimeLocked(String packageName) {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // DAY_OF_WEEK runs Sunday = 1 to Saturday = 7. Monday gives (2 + 5) % 7 = 0 and Sunday
        // gives (1 + 5) % 7 = 6.
        int today = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        for (TimeManagerInfo info : timeLockService.getAllTimeManagers()) {
            if (!Boolean.TRUE.equals(info.getTimeIsOn())) {
                continue;
            }
            long start = info.getStartTime();
            long end = info.getEndTime();
            int day = today;
            // Example: start 1320 (22:00) and end 360 (06:00) lock from 22:00 to 06:00. At 02:00
            // (120) the day checked is yesterday. At 12:00 (720) there is no lock. When start
            // equals end, the lock never holds. The end minute itself is outside the lock.
            if (start <= end) {
                if (minute < start || minute >= end) {
                    continue;
                }
            } else if (minute < end) {
                // After midnight: the lock began the day before.
                day = (today + 6) % 7;
            } else if (minute < start) {
                continue;
            }
            String weekDays = info.getWeekDays();
            // When weekDays contains a '1', it must reach index day, which can be up to 6.
            if (weekDays != null && weekDays.contains("1") && weekDays.charAt(day) != '1') {
                continue;
            }
            for (TimeLockInfo app : timeLockService.getLockedApps(info)) {
                if (app.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An enabled Wi-Fi lock of the connected network holding the app. */
    boolean isWifiLocked(String packageName) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return false;
        }
        // getSSID returns the name in quotes. The quotes are stripped so it can match the stored
        // name.
        String ssid = wifiInfo.getSSID().replace("\"", "");
        for (WIFILockManager manager : wifiLockManagerService.getAllManagers()) {
            if (!Boolean.TRUE.equals(manager.getIsOn()) || !ssid.equals(manager.getSsidName())) {
                continue;
            }
            for (WIFILockInfo app : wifiLockInfoService.getLockInfoByManager(manager)) {
                if (app.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
