/*
 * Moves a clicked wheel item into place by handing its index to setCurrentItem along with true,
 * turning a tap into a selection.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.widget.OnWheelClickedListener;
import com.fenlavia.applock.vault.widget.WheelView;

class WifiWheelClickListener implements OnWheelClickedListener {
    final WifiLockEditActivity activity;

    WifiWheelClickListener(WifiLockEditActivity wifiLockEdit) {
        this.activity = wifiLockEdit;
    }

    @Override
    public void onItemSelected(WheelView wheel, int item) {
        wheel.setCurrentItem(item, true);
    }
}
