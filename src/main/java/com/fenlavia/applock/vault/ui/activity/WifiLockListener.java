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

    WifiLockListener(ChooseAppsActivity activity,WIFILockManager wifilockmanager, WifiLockInfoService service) {
        this.activity = activity;
        manager = wifilockmanager;
        this.service = service;
    }

    @Override
    public void onRemoved(String name) {
        // The id is turned into a string by appending it to an empty string.
        WIFILockInfo info = new WIFILockInfo(null, (new StringBuilder()).append("").append(manager.getId()).toString(), name);
        service.deleteLockInfo(info);
    }

    @Override
    public void onAdded(String name) {
        WIFILockInfo info = new WIFILockInfo(null, (new StringBuilder()).append("").append(manager.getId()).toString(), name);
        service.saveLockInfo(info);
    }

}
