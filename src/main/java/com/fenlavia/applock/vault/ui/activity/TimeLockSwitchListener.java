/*
 * Switches the repeat section of TimeLockEditActivity on or off. A checked switch resets weekDays
 * to seven '0' entries and calls disableRepeat; an unchecked switch calls enableRepeat and then
 * updateState.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.widget.CompoundButton;

import com.fenlavia.applock.vault.ui.widget.SwitchButton;

class TimeLockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TimeLockEditActivity activity;

    TimeLockSwitchListener(TimeLockEditActivity timeLockEditActivity) {
        activity = timeLockEditActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SwitchButton switchButton = (SwitchButton) compoundButton;
        if (switchButton != null) {
            if (!switchButton.isChecked()) {
                this.activity.enableRepeat();
                this.activity.updateState();
                return;
            }
            this.activity.weekDays = "0000000".toCharArray();
            this.activity.disableRepeat();
        }
    }
}
