package com.fenlavia.applock.vault.files.adapter;

import android.view.View;

import com.fenlavia.applock.vault.files.entity.SelectableHideFile;

/**
 * Edit-mode tap on a file row: flips the check, syncs the checkbox, and refreshes the selection
 * state.
 */
class ItemCheckListener implements View.OnClickListener {
    final SelectableHideFile item;
    final FileViewHolder holder;
    final FileListAdapter adapter;

    ItemCheckListener(FileListAdapter adapter,SelectableHideFile item,FileViewHolder holder) {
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
