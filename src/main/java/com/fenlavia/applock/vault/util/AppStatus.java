package com.fenlavia.applock.vault.util;

import android.content.SharedPreferences;

import com.fenlavia.applock.vault.AppLockApplication;

/**
 * Static access to the app's state flags. The service-started flag lives only in memory, so a
 * new process starts the lock service again.
 */
public class AppStatus {

    /**
     * Held in memory only and false after each process start. The two setter pairs below write
     * this one field.
     */
    private static boolean lockServiceStarted;

    private static SharedPreferences settings() {
        return AppLockApplication.getInstance().getSettings();
    }

    public static boolean isLockEnabled() {
        // Read from the application object, not from the settings file, so this class never stores
        // it.
        return AppLockApplication.getInstance().lockEnabled;
    }

    public static boolean isEnabled() {
        return isLockEnabled();
    }

    public static boolean isFirstLaunch() {
        // The default is true, so a fresh install or cleared data counts as a first launch until
        // setFirstLaunch(false) is called.
        return settings().getBoolean("first_launch", true);
    }

    public static void setFirstLaunch(boolean first) {
        // apply() writes to disk in the background, but later reads in this process see the new
        // value at once.
        settings().edit().putBoolean("first_launch", first).apply();
    }

    /** The PIN lock; otherwise the pattern lock. */
    public static boolean isNumberLock() {
        // The default false means a pattern lock until setNumberLock(true) is called.
        return settings().getBoolean("number_lock", false);
    }

    public static void setNumberLock(boolean numberLock) {
        settings().edit().putBoolean("number_lock", numberLock).apply();
    }

    public static boolean isNumberPassword() {
        return isNumberLock();
    }

    /** Whether the user-lock help is still to be shown before the first user lock. */
    public static boolean isPremium() {
        // Reads the key that setShowUserHelp writes; it is true until that setter stores false.
        return settings().getBoolean("show_user_help", true);
    }

    public static void setShowUserHelp(boolean show) {
        settings().edit().putBoolean("show_user_help", show).apply();
    }

    /** Lock newly installed apps and tell the user. */
    public static boolean isNewAppTipsEnabled() {
        // The default true means this is on until the user turns it off.
        return settings().getBoolean("tips_new_app", true);
    }

    public static void setNewAppTipsEnabled(boolean on) {
        settings().edit().putBoolean("tips_new_app", on).apply();
    }

    public static boolean isLockServiceStarted() {
        return lockServiceStarted;
    }

    public static void setLockServiceStarted(boolean started) {
        lockServiceStarted = started;
    }

    /**
     * Another name for isLockServiceStarted. Both names read the same field.
     */
    public static boolean isServiceStarted() {
        return isLockServiceStarted();
    }

    public static void setServiceStarted(boolean started) {
        setLockServiceStarted(started);
    }
}
