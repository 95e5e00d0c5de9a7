/*
 * Closes the leave-time dialog from its close icon and refreshes the settings list so the new
 * leave time shows in its row.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final SettingsAdapter owner;
	final AlertDialog dialog;

	DismissDialogClickListener(SettingsAdapter owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		owner.notifyDataSetChanged();
	}
}
