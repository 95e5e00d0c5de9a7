/*
 * Links app selection on the choose-apps screen to the time lock service. Removing a package
 * unlocks it and adding one locks it, both under the single TimeManagerInfo given at construction.
 * Repeated add or remove calls go straight to the service.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.data.TimeManagerInfo;
import com.fenlavia.applock.vault.service.TimeLockService;
import com.fenlavia.applock.vault.ui.adapter.InputListener;

class LockChoiceListener implements InputListener{

    LockChoiceListener(
            final ChooseAppsActivity activity,
            final TimeLockService timeLockService,
            final TimeManagerInfo info) {
        this.activity = activity;
        service = timeLockService;
        this.info = info;
    }

    final ChooseAppsActivity activity;
    final TimeLockService service;
    final TimeManagerInfo info;

    @Override
    public void onRemoved(final String packageName) {
        service.unlockApp(packageName, info);
    }

    @Override
    public void onAdded(final String packageName) {
        service.lockApp(packageName, info);
    }
}
