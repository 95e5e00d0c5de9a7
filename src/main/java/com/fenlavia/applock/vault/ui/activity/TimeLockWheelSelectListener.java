/*
 * When a wheel item is clicked, makes that item current by calling setCurrentItem(index, true) on
 * the clicked wheel.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.widget.OnWheelClickedListener;
import com.fenlavia.applock.vault.widget.WheelView;

class TimeLockWheelSelectListener implements OnWheelClickedListener {
    final TimeLockEditActivity activity;

    TimeLockWheelSelectListener(TimeLockEditActivity timeLockEditActivity) {
        activity = timeLockEditActivity;
    }

    @Override
    public void onItemSelected(WheelView wheelView, int index) {
        wheelView.setCurrentItem(index, true);
    }
}
