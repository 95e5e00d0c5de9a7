/*
 * Saves a Wi-Fi rule's on state when its row switch changes. The rule is read from the switch's
 * tag, set by WifiLockAdapter.bindHolder, and stored as the inverse of isChecked, since a checked
 * switch means the rule is off; the list is then redrawn.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.widget.CompoundButton;

import com.fenlavia.applock.vault.data.WIFILockManager;
import com.fenlavia.applock.vault.ui.widget.SwitchButton;

class WifiSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WifiLockMgrActivity activity;

    WifiSwitchCheckListener(WifiLockMgrActivity wifiLockMgr) {
        this.activity = wifiLockMgr;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WIFILockManager manager;
        SwitchButton switchButton = (SwitchButton) buttonView;
        if (switchButton != null) {
            manager = (WIFILockManager) switchButton.getTag();
            // A switch with no tag is ignored.
            if (manager != null) {
                manager.setIsOn(!isChecked);
                activity.wifiLockService.saveManager(manager);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
