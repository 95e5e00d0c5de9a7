/*
 * Collapses any expanded Wi-Fi row on every touch of the list and returns false, so the list still
 * handles the touch as usual.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class WifiListTouchListener implements View.OnTouchListener {
    final WifiLockMgrActivity activity;

    WifiListTouchListener(WifiLockMgrActivity wifiLockMgr) {
        this.activity = wifiLockMgr;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.adapter.closeExpandedItem();
        return false;
    }
}
