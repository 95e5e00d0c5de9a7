/*
 * Logs the wheel's current item under the demo3 tag on each value change and does nothing else; it
 * reads getCurrentItem rather than newValue.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.util.Logger;
import com.fenlavia.applock.vault.widget.OnWheelChangedListener;
import com.fenlavia.applock.vault.widget.WheelView;

class WifiWheelValueListener implements OnWheelChangedListener {
    final WifiLockEditActivity activity;

    WifiWheelValueListener(WifiLockEditActivity wifiLockEdit) {
        this.activity = wifiLockEdit;
    }

    @Override
    public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
        Logger.debug("demo3", "get:" + wheel.getCurrentItem());

    }
}
