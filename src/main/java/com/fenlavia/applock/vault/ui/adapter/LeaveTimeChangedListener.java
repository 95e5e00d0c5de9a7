/*
 * Saves each new wheel position as the leave time and broadcasts its value under the
 * LOCK_SERVICE_LEAVERTIME action and extra. Anything listening for that action picks up the change
 * at once.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.content.Intent;

import com.fenlavia.applock.vault.widget.OnWheelChangedListener;
import com.fenlavia.applock.vault.widget.WheelView;

class LeaveTimeChangedListener implements OnWheelChangedListener {
	final SettingsAdapter owner;

	LeaveTimeChangedListener(SettingsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChanged(WheelView wheel, int oldItem, int newItem) {
		// Reads the wheel's current item rather than newItem. The text stored is the option string
		// shown at that index.
		String selected = owner.leaveTimeOptions.get(wheel.getCurrentItem());
		owner.app.setLeaveTime(selected);

		Intent intent = new Intent("LOCK_SERVICE_LEAVERTIME");
		intent.putExtra("LOCK_SERVICE_LEAVERTIME", owner.app.getLeaveTimeValue());
		owner.activity.sendBroadcast(intent);
	}
}
