/*
 * Stores which apps are locked under which Wi-Fi lock manager, as rows pairing a package name with
 * a manager id in the wifiLockInfo database. The DAO is opened in the constructor, and each method
 * returns false or an empty list when it is missing.
 */
package com.fenlavia.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenlavia.applock.vault.data.WIFILockInfo;
import com.fenlavia.applock.vault.data.WIFILockInfoDao.DaoMaster;
import com.fenlavia.applock.vault.data.WIFILockInfoDao.DaoSession;
import com.fenlavia.applock.vault.data.WIFILockInfoDao.WIFILockInfoDao;
import com.fenlavia.applock.vault.data.WIFILockManager;

import java.util.ArrayList;
import java.util.List;

public class WifiLockInfoService {
    private Context context = null;
    private WIFILockInfoDao wifiLockInfoDao = null;
    private DaoSession daoSession = null;

    public WifiLockInfoService(Context c) {
        this.context = c;
        initDao();
    }

    public void initDao() {
        if (this.wifiLockInfoDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this.context, "wifiLockInfo", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            this.daoSession = daoMaster.newSession();
            this.wifiLockInfoDao = this.daoSession.getWIFILockInfoDao();
        }
    }

    public boolean deleteLockInfo(WIFILockInfo wifiLockInfo) {
        if (this.wifiLockInfoDao == null || wifiLockInfo == null) {
            return false;
        }
        // Matches on both package and manager, so the same package under another manager keeps its
        // row; all matching rows go.
        this.wifiLockInfoDao.queryBuilder().where(WIFILockInfoDao.Properties.PackageName.eq(wifiLockInfo.getPackageName()), WIFILockInfoDao.Properties.BeyoundWifiManager.eq(wifiLockInfo.getBeyoundWifiManager())).buildDelete().executeDeleteWithoutDetachingEntities();
        return true;
    }

    public boolean deleteLockInfoByManager(WIFILockManager wifiLockManager) {
        if (this.wifiLockInfoDao == null || wifiLockManager == null) {
            return false;
        }
        // Removes every row for the manager, keyed on its id narrowed to int.
        this.wifiLockInfoDao.queryBuilder().where(WIFILockInfoDao.Properties.BeyoundWifiManager.eq(Integer.valueOf(wifiLockManager.getId().intValue()))).buildDelete().executeDeleteWithoutDetachingEntities();
        return true;
    }

    public List<WIFILockInfo> getLockInfoByManager(WIFILockManager wifiLockManager) {
        List<WIFILockInfo> lockInfoList = new ArrayList<>();
        if (this.wifiLockInfoDao != null) {
            // Rows for the manager's id; wifiLockManager must be non-null here, since its id is
            // read without a check.
            return this.wifiLockInfoDao.queryBuilder().where(WIFILockInfoDao.Properties.BeyoundWifiManager.eq(String.valueOf(wifiLockManager.getId().intValue()))).list();
        }
        return lockInfoList;
    }

    public boolean saveLockInfo(WIFILockInfo wifiLockInfo) {
        if (this.wifiLockInfoDao != null && wifiLockInfo != null) {
            // insertOrReplace overwrites a row with the same key instead of failing.
            this.wifiLockInfoDao.insertOrReplace(wifiLockInfo);
            return true;
        }
        return false;
    }
}
