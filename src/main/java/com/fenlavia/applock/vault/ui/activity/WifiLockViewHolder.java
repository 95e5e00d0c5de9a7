/*
 * Caches the child views of one Wi-Fi lock row, filled by WifiLockAdapter.createHolder and stored
 * as the row's tag so bindHolder can reach them without further lookups; editLayout is the bar a
 * long press shows.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.fenlavia.applock.vault.ui.widget.SwitchButton;

class WifiLockViewHolder {
    final WifiLockAdapter adapter;
    TextView              ssidText;
    TextView              nameText;
    SwitchButton          switchButton;
    View                  editLayout;
    View                  checkView;
    View                  editButton;
    View                  deleteButton;
    View                  itemView;
    TextView              seeText;
    View                  showLayout;

    WifiLockViewHolder(com.fenlavia.applock.vault.ui.activity.WifiLockAdapter wifiLockAdapter) {
        this.adapter = wifiLockAdapter;
    }
}
