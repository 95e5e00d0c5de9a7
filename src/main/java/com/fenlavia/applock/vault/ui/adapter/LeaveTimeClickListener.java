/*
 * Handles a tap on a wheel item by scrolling the wheel to that item with animation. The scroll
 * then reaches the wheel's change listener.
 */
package com.fenlavia.applock.vault.ui.adapter;

import com.fenlavia.applock.vault.widget.OnWheelClickedListener;
import com.fenlavia.applock.vault.widget.WheelView;

class LeaveTimeClickListener implements OnWheelClickedListener {
	final SettingsAdapter owner;

	LeaveTimeClickListener(SettingsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(WheelView wheel, int newItem) {
		wheel.setCurrentItem(newItem, true);
	}
}
