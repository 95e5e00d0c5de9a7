/*
 * Keeps the stored Wi-Fi lock entries in step as apps are added to or removed from the list for
 * one Wi-Fi lock.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.data.WIFILockInfo;
import com.fenlavia.applock.vault.data.WIFILockManager;
import com.fenlavia.applock.vault.service.WifiLockInfoService;
import com.fenlavia.applock.vault.ui.adapter.InputListener;

/**
 * Reacts to Wi-Fi lock list changes for the manager's id. Removed apps are deleted from the store
 * and added apps are saved.
 */
class WifiLockListener implements InputListener {
    final ChooseAppsActivity activity;
    final WIFILockManager manager;
    final WifiLockInfoService service;

    WifiLockListener(ChooseAppsActivity activity,WIFILockManager wifiLockManager, WifiLockInfoService service) {
        this.activity = activity;
        manager = wifiLockManager;
        this.service = service;
    }

    @Override
    public void onRemoved(String packageName) {
        // Both callbacks build the record the same way, from a null first value, the manager id as
        // a string and the package name. A removal therefore carries the same field values that
        // onAdded saved.
        WIFILockInfo info = new WIFILockInfo(null, (new StringBuilder()).append("").append(manager.getId()).toString(), packageName);
        service.deleteLockInfo(info);
    }

    @Override
    public void onAdded(String packageName) {
        // The id is read from the manager on every call, so a change to the manager's id affects
        // records created after it.
        WIFILockInfo info = new WIFILockInfo(null, (new StringBuilder()).append("").append(manager.getId()).toString(), packageName);
        service.saveLockInfo(info);
    }

}
