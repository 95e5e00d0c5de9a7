/*
 * Handles a long press on a file row outside edit mode by calling the adapter's vibrate with its
 * context, then handing the file to the action listener.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;

import com.fenlavia.applock.vault.files.entity.SelectableHideFile;

class ItemLongClickListener implements View.OnLongClickListener {
    final SelectableHideFile item;
    final FileListAdapter adapter;

    ItemLongClickListener(FileListAdapter adapter,SelectableHideFile item) {
        this.adapter=adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.vibrate(adapter.context);
        adapter.listener.onItemLongClick(item);
        // Consumed, so no normal click follows the long press.
        return true;
    }
}
