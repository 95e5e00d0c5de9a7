/*
 * Scroll state listener for the Wi-Fi edit wheels whose start and finish callbacks are both empty,
 * so a wheel's scrolling triggers no work here.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.widget.WheelScrollStateListener;
import com.fenlavia.applock.vault.widget.WheelView;

class WifiWheelScrollStateListener implements WheelScrollStateListener {
    final WifiLockEditActivity activity;

    WifiWheelScrollStateListener(WifiLockEditActivity wifiLockEdit) {
        this.activity = wifiLockEdit;

    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

    }
}
