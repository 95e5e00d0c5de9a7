/*
 * Handles clicks in one Wi-Fi lock row for the WIFILockManager bound to it. If a long press has
 * marked a row as opened, the click only clears that mark; otherwise any expanded edit bar is
 * closed and the view id selects opening the app chooser, deleting the rule or toggling it.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.WIFILockManager;

class WifiItemClickListener implements View.OnClickListener {
    WIFILockManager manager;
    final WifiLockAdapter adapter;

    public WifiItemClickListener(WifiLockAdapter adapter, WIFILockManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    /**
     * Flips isOn, saves the manager through the service and redraws so the switch reflects the new
     * state.
     */
    private void toggleOnState() {
        boolean isOn;
        if (this.manager.getIsOn()) {
            isOn = false;
        } else {
            isOn = true;
        }
        this.manager.setIsOn(isOn);
        this.adapter.activity.wifiLockService.saveManager(this.manager);
        this.adapter.notifyDataSetChanged();
    }

    private void openAppChooser() {
        Intent intent = new Intent(adapter.activity.context,
                ChooseAppsActivity.class);
        // Flag 2 pairs with ext_wifi_id, and the SSID goes in model_name.
        intent.putExtra("app_list_flag", 2);
        intent.putExtra("ext_wifi_id", manager.getId());
        intent.putExtra("model_name",
                manager.getSsidName());
        adapter.activity.startActivity(intent);
    }

    private void onEditClick() {

    }

    private void deleteManager() {
        // The saved rule and its locked apps are removed before the row leaves the list;
        // layoutNone shows once the count is zero.
        adapter.activity.wifiLockService.deleteManager(manager);
        adapter.activity.lockAppManager.deleteLockInfoByManager(manager);
        adapter.managers.remove(manager);
        adapter.notifyDataSetChanged();
        adapter.activity.layoutNone.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.INVISIBLE);
    }



    @Override
    public void onClick(View v) {
        if (adapter.isItemOpened == true) {
            adapter.isItemOpened = false;
            return;
        }
        adapter.closeExpandedItem();
        switch (v.getId()) {
        case R.id.layout_item:
            openAppChooser();
            break;
        case R.id.btn_edit:
            onEditClick();
            break;
        case R.id.btn_del:
            deleteManager();
            break;
        case R.id.btn_check:
            toggleOnState();
            break;
        }
    }

}
