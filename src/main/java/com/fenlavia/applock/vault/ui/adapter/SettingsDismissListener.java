/*
 * Refreshes the settings list whenever the leave-time dialog is dismissed, so changed values
 * appear in their rows.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.content.DialogInterface;

class SettingsDismissListener implements DialogInterface.OnDismissListener {
	final SettingsAdapter owner;

	SettingsDismissListener(SettingsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.notifyDataSetChanged();
	}
}
