package com.fenlavia.applock.vault.ui.adapter;

import com.fenlavia.applock.vault.widget.OnWheelScrollListener;
import com.fenlavia.applock.vault.widget.WheelView;

/**
 * When scrolling stops the wheel animates to the item it landed on.
 */
class LeaveTimeScrollListener implements OnWheelScrollListener {
	final SettingsAdapter owner;

	LeaveTimeScrollListener(SettingsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingFinished(WheelView wheel, int newItem) {
		wheel.setCurrentItem(newItem, true);
	}
}
