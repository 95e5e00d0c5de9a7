/*
 * Applies a switch flip in the time-lock list: the on flag of the TimeManagerInfo tagged on the
 * switch is inverted, saved through timeLockService, and the list is redrawn.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.widget.CompoundButton;

import com.fenlavia.applock.vault.data.TimeManagerInfo;
import com.fenlavia.applock.vault.ui.widget.SwitchButton;

class TimeLockMgrSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TimeLockMgrActivity activity;

    TimeLockMgrSwitchListener(TimeLockMgrActivity timeLockMgrActivity) {
        activity = timeLockMgrActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SwitchButton switchButton = (SwitchButton) compoundButton;
        if (switchButton != null) {
            TimeManagerInfo timeManagerInfo = (TimeManagerInfo) switchButton.getTag();
            if (timeManagerInfo != null) {
                // Flips the stored flag rather than using isChecked, which keeps it in step with
                // the inverted display in the adapter; a switch without a tag is left alone.
                timeManagerInfo.setTimeIsOn(!timeManagerInfo.getTimeIsOn());
                this.activity.timeLockService.updateInfo(timeManagerInfo);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
