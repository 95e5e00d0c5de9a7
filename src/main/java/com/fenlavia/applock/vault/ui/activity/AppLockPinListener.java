package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.service.VisitorVaultService;
import com.fenlavia.applock.vault.ui.adapter.InputListener;

/**
 * Passes PIN input events on to the visitor service.
 */
class AppLockPinListener implements InputListener {
    final AppLockActivity activity;
    final VisitorVaultService service;

    AppLockPinListener(AppLockActivity appLockActivity, VisitorVaultService visitorVaultService) {
        activity = appLockActivity;
        service = visitorVaultService;
    }

    @Override
    public void onPinChanged(String str) {
        // Each change to the PIN removes the visitor entry for that value.
        service.removeVisitor(str);
    }

    @Override
    public void onPinSubmitted(String str) {
        service.addVisitor(str);
    }
}
