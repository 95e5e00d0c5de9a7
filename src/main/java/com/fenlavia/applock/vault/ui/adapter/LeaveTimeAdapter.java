/*
 * Feeds the leave-time wheel from the settings adapter's leaveTimeOptions. Wheel index i shows
 * option i, so the wheel and the list share one order.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.content.Context;

import com.fenlavia.applock.vault.widget.adapter.WheelAdapter;

class LeaveTimeAdapter extends WheelAdapter {
	final SettingsAdapter owner;

	LeaveTimeAdapter(SettingsAdapter owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public int getItemsCount() {
		return owner.leaveTimeOptions.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return owner.leaveTimeOptions.get(index);
	}
}
