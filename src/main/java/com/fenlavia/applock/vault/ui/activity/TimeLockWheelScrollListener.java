/*
 * A second value-change listener for a TimeLockEditActivity wheel; its handler is empty, so value
 * changes do nothing through it.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.widget.OnWheelChangedListener;
import com.fenlavia.applock.vault.widget.WheelView;

class TimeLockWheelScrollListener implements OnWheelChangedListener {
    final TimeLockEditActivity activity;

    TimeLockWheelScrollListener(TimeLockEditActivity timeLockEditActivity) {
        activity = timeLockEditActivity;
    }

    @Override
    public void onValueChanged(WheelView wheelView, int oldValue, int newValue) {
    }
}
