/*
 * Toggles one weekday in the schedule of TimeLockEditActivity: weekDays holds '0' or '1' for each
 * day, and dayIndex picks the entry that this button owns.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.Logger;

class TimeLockDayClickListener implements View.OnClickListener {
    final TimeLockEditActivity activity;
    final int dayIndex;

    TimeLockDayClickListener(TimeLockEditActivity timeLockEditActivity, int index) {
        activity = timeLockEditActivity;
        dayIndex = index;
    }

    @Override
    public void onClick(View view) {
        int backgroundId = R.drawable.time_week_bg;
        // With weekDays "0100000" and dayIndex 1, the entry becomes '0' and the plain background
        // is set; any other character becomes '1' and gets the checked background.
        if (this.activity.weekDays[this.dayIndex] == '1') {
            this.activity.weekDays[this.dayIndex] = '0';
        } else {
            backgroundId = R.drawable.time_week_check;
            this.activity.weekDays[this.dayIndex] = '1';
        }
        view.setBackgroundResource(backgroundId);
        Logger.debug("demo3", "weekStrs:" + new String(this.activity.weekDays));
        this.activity.updateState();
    }
}
