/*
 * Forwards each package name added or removed through the input callbacks to VisitorVaultService,
 * adding or removing it as a visitor; this listener keeps no state of its own.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.service.VisitorVaultService;
import com.fenlavia.applock.vault.ui.adapter.InputListener;

/**
 * Passes the user-lock list changes on to the visitor service.
 */
class AppLockPinListener implements InputListener {
    final ChooseAppsActivity activity;
    final VisitorVaultService service;

    AppLockPinListener(ChooseAppsActivity chooseAppsActivity, VisitorVaultService visitorVaultService) {
        activity = chooseAppsActivity;
        service = visitorVaultService;
    }

    @Override
    public void onRemoved(String packageName) {
        service.removeVisitor(packageName);
    }

    @Override
    public void onAdded(String packageName) {
        service.addVisitor(packageName);
    }
}
