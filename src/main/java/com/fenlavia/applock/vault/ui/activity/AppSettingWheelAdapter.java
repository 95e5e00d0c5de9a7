/*
 * Feeds the leave-time wheel straight from the activity's leaveTimes list, so the wheel's item
 * count and labels follow that list; an index must lie within it or get throws.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Context;

import com.fenlavia.applock.vault.widget.adapter.WheelAdapter;

class AppSettingWheelAdapter extends WheelAdapter {
    final AppSettingActivity activity;

    AppSettingWheelAdapter(AppSettingActivity appSettingActivity, Context context) {
        super(context);
        this.activity = appSettingActivity;
    }

    @Override
    public int getItemsCount() {
        return this.activity.leaveTimes.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return this.activity.leaveTimes.get(index);
    }
}
