/*
 * Manages Wi-Fi lock managers in the wifiLockManager database and links them to the per-app rows
 * kept by WifiLockInfoService. Managers are inserted, saved, looked up and deleted by id.
 * getAppLockStatus loads the app list from AppLockManager and flags each app that has a lock row
 * under the given manager id. Two helpers read Wi-Fi state from WifiManager, one of them switching
 * the radio on briefly to list saved network names.
 */
package com.fenlavia.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.data.WIFILockInfo;
import com.fenlavia.applock.vault.data.WIFILockManager;
import com.fenlavia.applock.vault.data.WIFILockManagerDao.DaoMaster;
import com.fenlavia.applock.vault.data.WIFILockManagerDao.DaoSession;
import com.fenlavia.applock.vault.data.WIFILockManagerDao.WIFILockManagerDao;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class WifiLockManagerService {
    private WIFILockManagerDao wifiLockManagerDao = null;
    private Context context = null;
    private DaoSession daoSession = null;

    public WifiLockManagerService(Context context) {
        this.context = context;
        initDao(context);
    }

    public long insertManager(WIFILockManager manager) {
        if (this.wifiLockManagerDao != null) {
            // Returns the new row id, or -1 when there is no DAO.
            return this.wifiLockManagerDao.insert(manager);
        }
        return -1L;
    }

    public WIFILockManager getManagerById(long id) {
        if (this.wifiLockManagerDao != null) {
            List<WIFILockManager> managerList = this.wifiLockManagerDao.queryBuilder().where(WIFILockManagerDao.Properties.Id.eq(Long.valueOf(id))).list();
            // Returns the first match, or null when the id has no row or there is no DAO.
            for (WIFILockManager manager : managerList) {
                return manager;
            }
            return null;
        }
        return null;
    }

    public List<WIFILockManager> getAllManagers() {
        List<WIFILockManager> managerList = new ArrayList<>();
        if (this.wifiLockManagerDao != null) {
            return this.wifiLockManagerDao.loadAll();
        }
        return managerList;
    }

    public void initDao(Context context) {
        if (this.wifiLockManagerDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "wifiLockManager", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            // IdentityScopeType.None makes each query build fresh entity objects instead of
            // reusing cached ones, so loaded managers are not shared between calls.
            this.daoSession = daoMaster.newSession(IdentityScopeType.None);
            this.wifiLockManagerDao = this.daoSession.getWIFILockManagerDao();
        }
    }

    public List<String> getConfiguredWifiSsids() {
        List<WifiConfiguration> configurations;
        List<String> ssidList = new ArrayList<>();
        WifiManager wm = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        int wifiState = wm.getWifiState();
        // Unknown counts with disabled and disabling, so after this branch the radio is off
        // whatever state it had before.
        if (wifiState == WifiManager.WIFI_STATE_DISABLED || wifiState == WifiManager.WIFI_STATE_DISABLING || wifiState == WifiManager.WIFI_STATE_UNKNOWN) {
            // Wi-Fi is switched on briefly to read the saved networks
            wm.setWifiEnabled(true);
            List<WifiConfiguration> networks = wm.getConfiguredNetworks();
            if (networks != null && networks.size() > 0) {
                for (WifiConfiguration config : networks) {
                    // Saved SSIDs carry surrounding quotes, so "Home" becomes Home; every quote is
                    // removed, including any inside the name.
                    ssidList.add(config.SSID.replace("\"", ""));
                }
            }
            wm.setWifiEnabled(false);
        } else if ((configurations = wm.getConfiguredNetworks()) != null && configurations.size() > 0) {
            for (WifiConfiguration config : configurations) {
                ssidList.add(config.SSID.replace("\"", ""));
            }
        }
        return ssidList;
    }

    /**
     * mid is the manager id; an app is marked locked when a WifiLockInfoService row for that id
     * has the same package, otherwise unlocked.
     */
    public List<CommLockInfo> getAppLockStatus(long mid) {
        List<CommLockInfo> commLockInfos = new ArrayList<>();
        if (this.wifiLockManagerDao != null) {
            AppLockManager alm = new AppLockManager(this.context);
            alm.init();
            commLockInfos = alm.getAllCommLockInfos();
            WifiLockInfoService wis = new WifiLockInfoService(this.context);
            // getLockInfoByManager reads only the id of this manager object.
            WIFILockManager manager = new WIFILockManager(Long.valueOf(mid), "", "", false);
            List<WIFILockInfo> infos = wis.getLockInfoByManager(manager);
            for (CommLockInfo info : commLockInfos) {
                boolean isLocked = false;
                // Scans the lock rows once per app, stopping at the first package match.
                Iterator<WIFILockInfo> it = infos.iterator();
                while (true) {
                    if (it.hasNext()) {
                        WIFILockInfo wifiLockInfo = it.next();
                        if (info.getPackageName().equals(wifiLockInfo.getPackageName())) {
                            isLocked = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                info.setIsLocked(isLocked);
            }
        }
        // Sorted even when the DAO is missing, in which case the list is empty.
        Collections.sort(commLockInfos, AppLockApplication.defaultComparator);
        return commLockInfos;
    }

    public boolean deleteManager(WIFILockManager manager) {
        if (this.wifiLockManagerDao != null) {
            // Deletes by id narrowed to int; lock rows for this manager stay in the wifiLockInfo
            // database unless deleteLockInfoByManager is also called.
            this.wifiLockManagerDao.queryBuilder().where(WIFILockManagerDao.Properties.Id.eq(Integer.valueOf(manager.getId().intValue()))).buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        }
        return false;
    }

    /**
     * Only WIFI_STATE_ENABLED counts, so a radio still enabling returns false.
     */
    public boolean isWifiEnabled() {
        WifiManager wm = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
    }

    public boolean saveManager(WIFILockManager manager) {
        if (this.wifiLockManagerDao != null) {
            // Writes over an existing row with the same id, or inserts when none exists.
            this.wifiLockManagerDao.insertOrReplace(manager);
            return true;
        }
        return false;
    }
}
