/*
 * Keeps two separate databases: timeManagerInfo for the locks and timeLockInfo for the app rows.
 * The two are linked only by the TimeManagerId column. Both sessions use no identity scope, so
 * each load builds new entity objects and never returns a cached one. getAppLockStatus joins the
 * app rows of one lock with the full app list taken from AppLockManager.
 */
package com.fenlavia.applock.vault.service;

import android.content.Context;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.data.TimeLockInfo;
import com.fenlavia.applock.vault.data.TimeLockInfoDao.TimeLockInfoDao;
import com.fenlavia.applock.vault.data.TimeManagerInfo;
import com.fenlavia.applock.vault.data.TimeManagerInfoDao.DaoMaster;
import com.fenlavia.applock.vault.data.TimeManagerInfoDao.TimeManagerInfoDao;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stores the time locks (start and end in minutes of the day, repeat weekdays) and the apps each
 * one locks.
 */
public class TimeLockService {

    private Context context;
    private TimeManagerInfoDao timeManagerInfoDao;
    private TimeLockInfoDao timeLockInfoDao;

    public TimeLockService(Context context) {
        this.context = context;
        // IdentityScopeType.None turns off entity caching, so a load always reflects what is
        // currently stored.
        timeManagerInfoDao = new DaoMaster(new DaoMaster.DevOpenHelper(context, "timeManagerInfo", null)
                .getWritableDatabase()).newSession(IdentityScopeType.None).getTimeManagerInfoDao();
        timeLockInfoDao = new com.fenlavia.applock.vault.data.TimeLockInfoDao.DaoMaster(
                new com.fenlavia.applock.vault.data.TimeLockInfoDao.DaoMaster.DevOpenHelper(context, "timeLockInfo", null)
                        .getWritableDatabase()).newSession(IdentityScopeType.None).getTimeLockInfoDao();
    }

    public long insert(TimeManagerInfo info) {
        return timeManagerInfoDao.insert(info);
    }

    public TimeManagerInfo getById(long id) {
        return timeManagerInfoDao.load(id);
    }

    public List<TimeManagerInfo> getAllTimeManagers() {
        return timeManagerInfoDao.loadAll();
    }

    /**
     * Returns the same list as getAllTimeManagers.
     */
    public List<TimeManagerInfo> getTimeLocks() {
        return getAllTimeManagers();
    }

    public void updateInfo(TimeManagerInfo info) {
        timeManagerInfoDao.update(info);
    }

    /** Deletes the time lock only; its apps go with removeByTimeLock. */
    public void deleteById(Long id) {
        timeManagerInfoDao.deleteByKey(id);
    }

    private List<TimeLockInfo> appsOf(long timeId) {
        return timeLockInfoDao.queryBuilder().where(TimeLockInfoDao.Properties.TimeManagerId.eq(timeId)).list();
    }

    public List<TimeLockInfo> getLockedApps(TimeManagerInfo info) {
        // getId is unboxed to long, so a lock that was never inserted (null id) throws a
        // NullPointerException.
        return appsOf(info.getId());
    }

    public void removeByTimeLock(TimeManagerInfo info) {
        // The delete runs directly in SQL; with no identity scope there are no cached entities to
        // detach.
        timeLockInfoDao.queryBuilder().where(TimeLockInfoDao.Properties.TimeManagerId.eq(info.getId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void lockApp(String packageName, TimeManagerInfo info) {
        // Deleting first keeps at most one row per package and lock, so locking the same app twice
        // still leaves a single row.
        unlockApp(packageName, info);
        timeLockInfoDao.insert(new TimeLockInfo(null, info.getId(), packageName));
    }

    public void unlockApp(String packageName, TimeManagerInfo info) {
        timeLockInfoDao.queryBuilder().where(TimeLockInfoDao.Properties.TimeManagerId.eq(info.getId()),
                TimeLockInfoDao.Properties.PackageName.eq(packageName))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** All apps, those of the time lock marked locked, in the default order (for the chooser). */
    public List<CommLockInfo> getAppLockStatus(long timeId) {
        // A fresh manager is built and initialised on every call.
        AppLockManager alm = new AppLockManager(context);
        alm.init();
        List<CommLockInfo> infos = alm.getAllCommLockInfos();
        // The set gives constant-time lookups. If the lock holds only "p.a", then the entry for
        // "p.a" is marked locked, and every other entry has its flag overwritten with false.
        Set<String> locked = new HashSet<>();
        for (TimeLockInfo app : appsOf(timeId)) {
            locked.add(app.getPackageName());
        }
        for (CommLockInfo info : infos) {
            info.setIsLocked(locked.contains(info.getPackageName()));
        }
        // Sorting happens after the flags are set, so the order comes only from the default
        // comparator.
        Collections.sort(infos, AppLockApplication.defaultComparator);
        return infos;
    }
}
