package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.ui.adapter.InputListener;

/**
 * @description Update the number of applications that have been selected
 */
class ChooseAppsCountListener implements InputListener {

	final ChooseAppsActivity activity;

	ChooseAppsCountListener(final ChooseAppsActivity app) {
		this.activity = app;
	}

	@Override
	public void onRemoved(final String packageName) {
		// The count changes before the text is set; it starts at the number already picked, so a
		// removal never takes it below zero.
		activity.selectedCountText.setText(--activity.selectedCount + "");// 更新被选择的应用的个数
	}

	@Override
	public void onAdded(final String packageName) {
		activity.selectedCountText.setText(++activity.selectedCount + "");
	}

}
