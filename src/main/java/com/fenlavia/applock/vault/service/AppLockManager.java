package com.fenlavia.applock.vault.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.data.CommLockInfoDao.CommLockInfoDao;
import com.fenlavia.applock.vault.data.CommLockInfoDao.DaoMaster;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The installed apps that can be launched (this one aside), each with its stored lock state.
 */
public class AppLockManager {

    /**
     * Kept only to read the launcher apps in init.
     */
    private Context context;
    private CommLockInfoDao commLockInfoDao;
    private List<CommLockInfo> lockInfos = new ArrayList<>();

    public AppLockManager(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "commLockInfo", null);
        // No identity scope: each init reads the state as stored, also when another manager changed it.
        commLockInfoDao = new DaoMaster(helper.getWritableDatabase()).newSession(IdentityScopeType.None)
                .getCommLockInfoDao();
    }

    /** Builds the list of launchable apps with their lock state. */
    public void init() {
        // Stored rows by package name; when a package has two rows, the later one read wins.
        Map<String, CommLockInfo> stored = new HashMap<>();
        for (CommLockInfo info : commLockInfoDao.loadAll()) {
            stored.put(info.getPackageName(), info);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Map<String, CommLockInfo> apps = new LinkedHashMap<>();
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            String pkg = resolveInfo.activityInfo.packageName;
            // An app with several launcher activities is reached several times, but only its first
            // entry counts. This app itself is never listed.
            if (pkg.equals(context.getPackageName()) || apps.containsKey(pkg)) {
                continue;
            }
            CommLockInfo info = stored.get(pkg);
            if (info == null) {
                // An app without a stored row starts unlocked. It gets a row only when lockApp or
                // unlockApp is called for it.
                info = new CommLockInfo(null, pkg, false);
            }
            info.setAppInfo(resolveInfo.activityInfo.applicationInfo);
            apps.put(pkg, info);
        }
        // The LinkedHashMap keeps the order the launcher query returned.
        lockInfos = new ArrayList<>(apps.values());
    }

    public void initLockList() {
        init();
    }

    public void load() {
        init();
    }

    /** All apps of the last init, as a new list. */
    public List<CommLockInfo> getAllCommLockInfos() {
        return new ArrayList<>(lockInfos);
    }

    public List<CommLockInfo> getLockInfoList() {
        return getAllCommLockInfos();
    }

    public List<CommLockInfo> getLockedApps() {
        List<CommLockInfo> locked = new ArrayList<>();
        for (CommLockInfo info : lockInfos) {
            if (info.getIsLocked()) {
                locked.add(info);
            }
        }
        return locked;
    }

    public void lockApp(String packageName) {
        setLocked(packageName, true);
    }

    public void unlockApp(String packageName) {
        setLocked(packageName, false);
    }

    /** The stored lock state of one app, without building the list. */
    public boolean isLocked(String packageName) {
        // True when any stored row of the package is locked.
        return commLockInfoDao.queryBuilder().where(CommLockInfoDao.Properties.PackageName.eq(packageName),
                CommLockInfoDao.Properties.IsLocked.eq(true)).count() > 0;
    }

    /** Forgets an app that was uninstalled: its stored row goes. */
    public void removeApp(String packageName) {
        // The rows go from the database only. The list of the last init still holds the app until
        // the next init.
        commLockInfoDao.queryBuilder().where(CommLockInfoDao.Properties.PackageName.eq(packageName))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** Updates the listed app, or its stored row when it is not listed, and stores the state. */
    private void setLocked(String packageName, boolean locked) {
        CommLockInfo target = null;
        // There is no break, so the last match wins. Init lists each package once, so there is at
        // most one match.
        for (CommLockInfo info : lockInfos) {
            if (info.getPackageName().equals(packageName)) {
                target = info;
            }
        }
        if (target == null) {
            List<CommLockInfo> rows = commLockInfoDao.queryBuilder()
                    .where(CommLockInfoDao.Properties.PackageName.eq(packageName)).list();
            // An app that is neither listed nor stored gets a new row with a null id.
            target = rows.isEmpty() ? new CommLockInfo(null, packageName, locked) : rows.get(0);
        }
        target.setIsLocked(locked);
        // A null id makes insertOrReplace add a row rather than replace one.
        commLockInfoDao.insertOrReplace(target);
    }
}
