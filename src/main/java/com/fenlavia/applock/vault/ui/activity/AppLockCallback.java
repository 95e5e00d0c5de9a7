/*
 * Turns list toggles into lock changes: an added package name is locked and a removed one is
 * unlocked through the AppLockManager passed in with the activity.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.service.AppLockManager;
import com.fenlavia.applock.vault.ui.adapter.InputListener;

/**
 * @description add or remove locked apps to data
 */
class AppLockCallback implements InputListener {

	final AppLockManager appLockService;
	final ChooseAppsActivity activity;

	AppLockCallback(final ChooseAppsActivity app, final AppLockManager appLockManager) {
		this.activity = app;
		this.appLockService = appLockManager;
	}

	@Override
	public void onRemoved(final String packageName) {
		appLockService.unlockApp(packageName);
	}

	@Override
	public void onAdded(final String packageName) {
		appLockService.lockApp(packageName);
	}

}
