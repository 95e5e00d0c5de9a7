/*
 * Wheel change listener whose callback is empty, so a Wi-Fi edit wheel it is registered on gets no
 * reaction to value changes.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.widget.OnWheelChangedListener;
import com.fenlavia.applock.vault.widget.WheelView;

class WifiWheelNoopListener implements OnWheelChangedListener {
    final WifiLockEditActivity activity;

    WifiWheelNoopListener(WifiLockEditActivity wifiLockEdit) {
        this.activity = wifiLockEdit;
    }

    @Override
    public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
    }
}
