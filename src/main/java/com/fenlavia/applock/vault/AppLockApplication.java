package com.fenlavia.applock.vault;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.util.LockPatternUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Comparator;
import java.util.List;

/**
 * The application: holds the lock flags and settings, persisted in one preferences file. Where
 * the screens use two names for one setting, both read and write the same key.
 */
public class AppLockApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static AppLockApplication instance;

    /** The master lock flag, kept in step with the stored value by setLockOn. */
    public boolean lockEnabled;
    /** Whether a locked app may be left and re-entered within the leave time. */
    public boolean leaveEnabled;

    private SharedPreferences prefs;

    public static AppLockApplication getInstance() {
        return instance;
    }

    /** The store of the lock pattern. */
    public LockPatternUtils getPatternUtils() {
        // Each call returns a new LockPatternUtils; nothing is cached here.
        return new LockPatternUtils();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every setting in this class is stored in this one private file.
        prefs = getSharedPreferences("app_lock_settings", Context.MODE_PRIVATE);
        // Read once here. The lock flag defaults to on and the leave flag to off. After this they
        // change only through setLockOn and setLeaveOn.
        lockEnabled = prefs.getBoolean("lock_enabled", true);
        leaveEnabled = prefs.getBoolean("leave_enabled", false);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public SharedPreferences getSettings() {
        return prefs;
    }

    private void putBoolean(String key, boolean value) {
        // apply writes in the background, but the preferences object sees the new value at once,
        // so the getters read it immediately.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setLockOn(boolean on) {
        lockEnabled = on;
        putBoolean("lock_enabled", on);
    }

    public void setLeaveOn(boolean on) {
        leaveEnabled = on;
        putBoolean("leave_enabled", on);
    }

    public boolean isLeaveOn() {
        return leaveEnabled;
    }

    /** The user (visitor) lock. */
    public boolean isAppLockOn() {
        return prefs.getBoolean("user_lock", false);
    }

    public void setAppLockOn(boolean on) {
        putBoolean("user_lock", on);
    }

    /**
     * Same "user_lock" key as isAppLockOn.
     */
    public boolean isUserLockEnabled() {
        return isAppLockOn();
    }

    public void setUserLockEnabled(boolean on) {
        setAppLockOn(on);
    }

    /** Shown once after the first password is set. */
    public boolean needsSecretConfig() {
        return prefs.getBoolean("show_secret_config", false);
    }

    public void setNeedsSecretConfig(boolean show) {
        putBoolean("show_secret_config", show);
    }

    /**
     * Same "show_secret_config" key as needsSecretConfig.
     */
    public boolean shouldShowSecretConfig() {
        return needsSecretConfig();
    }

    public void setShowSecretConfig(boolean show) {
        setNeedsSecretConfig(show);
    }

    public boolean isFirstStart() {
        // True until setFirstStart(false) is called.
        return prefs.getBoolean("first_start", true);
    }

    public void setFirstStart(boolean first) {
        putBoolean("first_start", first);
    }

    public void setUnlocked(boolean unlocked) {
        putBoolean("unlocked", unlocked);
    }

    /** Leaves an unlock screen for the home screen, so the locked app is not shown. */
    public void cancelUnlock(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // finish follows the start so the unlock screen does not stay in the back stack over the
        // locked app.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
        activity.finish();
    }

    public void setPasswordAnswer(String answer) {
        prefs.edit().putString("password_answer", answer).apply();
    }

    public int getPasswordQuestion() {
        // -1 when no question has been chosen.
        return prefs.getInt("password_question", -1);
    }

    public void setQuestion(int question) {
        prefs.edit().putInt("password_question", question).apply();
    }

    /** One of the five leave-time texts; 30 seconds until one is chosen. */
    public String getLeaveTime() {
        // The default is the 30-second text in the current language.
        return prefs.getString("leave_time", getString(R.string.pwdsetting_advance_allowleavetime_detail_30second));
    }

    public void setLeaveTime(String leaveTime) {
        prefs.edit().putString("leave_time", leaveTime).apply();
    }

    /** The stored leave time in milliseconds. */
    public long getLeaveTimeValue() {
        // Maps the stored text back to milliseconds by position: the 1-minute text is ids[2] and
        // gives values[2], 60000. Both arrays must keep the same length and order.
        String leaveTime = getLeaveTime();
        int[] ids = {R.string.pwdsetting_advance_allowleavetime_detail_10second,
                R.string.pwdsetting_advance_allowleavetime_detail_30second,
                R.string.pwdsetting_advance_allowleavetime_detail_1minute,
                R.string.pwdsetting_advance_allowleavetime_detail_2minute,
                R.string.pwdsetting_advance_allowleavetime_detail_5minute};
        long[] values = {10000, 30000, 60000, 120000, 300000};
        for (int i = 0; i < ids.length; i++) {
            if (getString(ids[i]).equals(leaveTime)) {
                return values[i];
            }
        }
        // A text stored in another language matches none of the current strings and falls back
        // here, the same 30 seconds as the default.
        return 30000;
    }

    /** Take a photo of whoever fails the third attempt. */
    public boolean isIntruderPhotoEnabled() {
        return prefs.getBoolean("intruder_photo", false);
    }

    public void setIntruderPhotoEnabled(boolean on) {
        putBoolean("intruder_photo", on);
    }

    /**
     * Same "intruder_photo" key as isIntruderPhotoEnabled.
     */
    public boolean isFaceDetectionEnabled() {
        return isIntruderPhotoEnabled();
    }

    /** Play the alarm at the third failed attempt. */
    public boolean isAlertEnabled() {
        return prefs.getBoolean("alert_sound", false);
    }

    public void setAlertEnabled(boolean on) {
        putBoolean("alert_sound", on);
    }

    /**
     * Same "alert_sound" key as isAlertEnabled.
     */
    public boolean isTouchSolutionEnabled() {
        return isAlertEnabled();
    }

    public boolean isLockForEveryone() {
        return prefs.getBoolean("lock_for_everyone", false);
    }

    public void setProtectOn(boolean on) {
        putBoolean("protect", on);
    }

    public boolean isProtectOn() {
        return prefs.getBoolean("protect", false);
    }

    public void setHintOn(boolean on) {
        putBoolean("hint", on);
    }

    public boolean isHintOn() {
        return prefs.getBoolean("hint", false);
    }

    /** Start of the running lockout of the check screens, and its length in seconds. */
    public long getLockoutTime() {
        // 0 and 0 until a lockout has been stored.
        return prefs.getLong("lockout_time", 0);
    }

    public int getLockoutSeconds() {
        return prefs.getInt("lockout_seconds", 0);
    }

    /**
     * Both values go in one edit, so they are always stored together.
     */
    public void setLockout(long time, int seconds) {
        prefs.edit().putLong("lockout_time", time).putInt("lockout_seconds", seconds).apply();
    }

    /** The same for the unlock screens of locked apps. */
    public long getUnlockLockoutTime() {
        return prefs.getLong("unlock_lockout_time", 0);
    }

    public int getUnlockLockoutSeconds() {
        return prefs.getInt("unlock_lockout_seconds", 0);
    }

    public void setUnlockLockout(long time, int seconds) {
        prefs.edit().putLong("unlock_lockout_time", time).putInt("unlock_lockout_seconds", seconds).apply();
    }

    /** The default order of app lists: locked apps first, then by package name. */
    public static Comparator<CommLockInfo> defaultComparator = new Comparator<CommLockInfo>() {
        @Override
        public int compare(CommLockInfo lhs, CommLockInfo rhs) {
            int locked = Boolean.compare(rhs.getIsLocked(), lhs.getIsLocked());
            return locked != 0 ? locked : lhs.getPackageName().compareTo(rhs.getPackageName());
        }
    };

    /** The apps picked in the chooser for the lock being edited (kept in memory only). */
    private List<CommLockInfo> selectedApps;

    /**
     * Null until setSelectedApps is called. The list is kept by reference, so later changes by the
     * caller show here.
     */
    public List<CommLockInfo> getSelectedApps() {
        return selectedApps;
    }

    public void setSelectedApps(List<CommLockInfo> apps) {
        selectedApps = apps;
    }
}
