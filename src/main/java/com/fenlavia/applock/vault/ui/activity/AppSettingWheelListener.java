/*
 * Saves the leave time picked on the wheel and broadcasts its value. The label comes from
 * leaveTimes at the wheel's current item, not from newValue, and the broadcast carries
 * prefs.getLeaveTimeValue() read back after the save.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;

import com.fenlavia.applock.vault.widget.OnWheelChangedListener;
import com.fenlavia.applock.vault.widget.WheelView;

class AppSettingWheelListener implements OnWheelChangedListener {

    final AppSettingActivity activity;

    AppSettingWheelListener(AppSettingActivity appSettingActivity) {
        this.activity = appSettingActivity;
    }

    @Override
    public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
        activity.prefs.setLeaveTime(activity.leaveTimes.get(wheel.getCurrentItem()));

        Intent intent = new Intent("LOCK_SERVICE_LEAVERTIME");
        intent.putExtra("LOCK_SERVICE_LEAVERTIME", activity.prefs.getLeaveTimeValue());
        activity.sendBroadcast(intent);
    }
}
