/*
 * On a long click on a row, closes any other open edit layout, shows this row's edit layout and
 * records it as the adapter's openedLayout; returning false lets normal long-click handling go on.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

class TimeManagerLongClickListener implements View.OnLongClickListener {
    final TimeManagerAdapter adapter;
    final TimeLockViewHolder viewHolder;

    TimeManagerLongClickListener(TimeManagerAdapter adapterParam, TimeLockViewHolder holder) {
        adapter = adapterParam;
        viewHolder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.hideOpenedLayout();
        this.viewHolder.editView.setVisibility(View.VISIBLE);
        this.adapter.openedLayout = this.viewHolder.editView;
        this.adapter.layoutOpen = true;
        return false;
    }
}
