/*
 * Toggles one picker file's check when its row is tapped, mirrors the new state on the row's
 * checkbox, then has the adapter report whether any item is still checked.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;

import com.fenlavia.applock.vault.files.entity.SelectableFile;

class FileCheckListener implements View.OnClickListener {
    final SelectableFile item;
    final ViewHolder holder;
    final FileAdapter adapter;

    FileCheckListener(FileAdapter adapter,SelectableFile item,ViewHolder holder) {
        this.adapter=adapter;
        this.item=item;
        this.holder=holder;
    }


    @Override
    public void onClick(View v) {
        item.setChecked(!item.isChecked());
        holder.checkBox.setChecked(item.isChecked());
        adapter.updateSelectionState();
    }
}
