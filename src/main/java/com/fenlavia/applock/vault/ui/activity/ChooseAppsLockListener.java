/*
 * Keeps the visitor store and the activity's shared selectedCount in step as apps are toggled.
 * Each add or removal goes to the VisitorVaultService first; then the count is changed and shown.
 * A removal that leaves fewer than one app also switches the user lock off in the application.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.service.VisitorVaultService;
import com.fenlavia.applock.vault.ui.adapter.InputListener;

/**
 * @description Adds or removes apps and updates the selected count
 */
class ChooseAppsLockListener implements InputListener {

	final VisitorVaultService lockedAppStore;
	final ChooseAppsActivity activity;

	ChooseAppsLockListener(final ChooseAppsActivity app, final VisitorVaultService lockedAppStore) {
		this.activity = app;
		this.lockedAppStore = lockedAppStore;
	}

	@Override
	public void onRemoved(final String packageName) {
		lockedAppStore.removeVisitor(packageName);
		activity.selectedCountText.setText(--activity.selectedCount + "");
		// 如果已经没有应用被选中, 关闭用户锁
		if (activity.selectedCount < 1 && AppLockApplication.getInstance().isUserLockEnabled()) {
			// Only turned off when it is on; for example, with a count of 1, a removal gives 0, so
			// the lock is disabled.
			AppLockApplication.getInstance().setUserLockEnabled(false);
		}
	}

	@Override
	public void onAdded(final String packageName) {
		lockedAppStore.addVisitor(packageName);
		activity.selectedCountText.setText(++activity.selectedCount + "");
	}

}
