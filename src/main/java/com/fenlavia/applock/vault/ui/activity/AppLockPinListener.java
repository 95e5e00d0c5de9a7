package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.service.VisitorVaultService;
import com.fenlavia.applock.vault.ui.adapter.InputListener;

/**
 * Passes the user-lock list changes on to the visitor service.
 */
class AppLockPinListener implements InputListener {
    final ChooseAppsActivity activity;
    final VisitorVaultService service;

    AppLockPinListener(ChooseAppsActivity appLockActivity, VisitorVaultService visitorVaultService) {
        activity = appLockActivity;
        service = visitorVaultService;
    }

    @Override
    public void onRemoved(String str) {
        service.removeVisitor(str);
    }

    @Override
    public void onAdded(String str) {
        service.addVisitor(str);
    }
}
