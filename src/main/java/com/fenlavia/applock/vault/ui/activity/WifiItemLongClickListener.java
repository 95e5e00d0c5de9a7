/*
 * Opens the edit bar of one Wi-Fi row on long press, closing any other first, and records it as
 * the adapter's expanded view. Returning false lets the release click through, and
 * WifiItemClickListener then swallows it because isItemOpened is set.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

class WifiItemLongClickListener implements View.OnLongClickListener {
    final WifiLockAdapter adapter;
    final WifiLockViewHolder holder;

    WifiItemLongClickListener(WifiLockAdapter wifiLockAdapter, WifiLockViewHolder wifiLockViewHolder) {
        this.adapter = wifiLockAdapter;
        this.holder = wifiLockViewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        this.adapter.closeExpandedItem();
        this.holder.editLayout.setVisibility(View.VISIBLE);
        this.adapter.expandedView = this.holder.editLayout;
        this.adapter.isItemOpened = true;
        return false;
    }
}
