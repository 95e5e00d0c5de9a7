/*
 * Each tap reads the stored flag for the row's key, stores its negation and then sets the row's
 * switch to that new value. The switch therefore follows the stored setting, not its own former
 * state.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.fenlavia.applock.vault.model.SettingItem;
import com.fenlavia.applock.vault.util.AppStatus;

/**
 * Row click of the advanced settings: a switch row flips its setting and its switch; the leave-time
 * row opens the wheel dialog.
 */
class SettingClickListener implements View.OnClickListener {
	final SettingsAdapter owner;
	final SettingItem item;
	final SettingViewHolder holder;

	SettingClickListener(SettingsAdapter owner, SettingItem item, SettingViewHolder holder) {
		this.owner = owner;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		boolean isOn;
		switch (item.getKey()) {
			case 21:
				isOn = !owner.app.isIntruderPhotoEnabled();
				owner.app.setIntruderPhotoEnabled(isOn);
				break;
			case 22:
				isOn = !owner.app.isAlertEnabled();
				owner.app.setAlertEnabled(isOn);
				break;
			case 23:
				isOn = !AppStatus.isNewAppTipsEnabled();
				AppStatus.setNewAppTipsEnabled(isOn);
				break;
			// Besides being stored, the new leave state is sent as a broadcast whose action and
			// boolean extra share one name.
			case 24: {
				isOn = !owner.app.isLeaveOn();
				owner.app.setLeaveOn(isOn);
				Intent intent = new Intent("LOCK_SERVICE_LEAVEAMENT");
				intent.putExtra("LOCK_SERVICE_LEAVEAMENT", isOn);
				owner.activity.sendBroadcast(intent);
				break;
			}
			// This row and any unknown key return early, so the switch is left alone.
			case 25:
				owner.showLeaveTimeDialog();
				return;
			default:
				return;
		}
		holder.toggleSwitch.setChecked(isOn);
	}
}
