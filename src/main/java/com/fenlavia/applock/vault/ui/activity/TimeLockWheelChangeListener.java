/*
 * On every value change of a TimeLockEditActivity wheel, logs the wheel's current item under a
 * debug tag; the old and new values are not used, and nothing else changes.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.util.Logger;
import com.fenlavia.applock.vault.widget.OnWheelChangedListener;
import com.fenlavia.applock.vault.widget.WheelView;

class TimeLockWheelChangeListener implements OnWheelChangedListener {
    final TimeLockEditActivity activity;

    TimeLockWheelChangeListener(TimeLockEditActivity timeLockEditActivity) {
        activity = timeLockEditActivity;
    }

    @Override
    public void onValueChanged(WheelView wheelView, int oldValue, int newValue) {
        Logger.debug("demo3", "get:" + wheelView.getCurrentItem());
    }
}
