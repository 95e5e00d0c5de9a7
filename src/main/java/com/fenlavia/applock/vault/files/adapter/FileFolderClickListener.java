/*
 * Handles taps on a folder row in FileListAdapter. The adapter's editMode is read at click time.
 * In edit mode the tap toggles the folder's check and refreshes the selection state. Otherwise it
 * hides the checkbox and passes the folder to the listener, if one is set.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;

import com.fenlavia.applock.vault.files.entity.SelectableGroupFile;

class FileFolderClickListener implements View.OnClickListener {
    final SelectableGroupFile folder;
    final FileViewHolder holder;
    final FileListAdapter adapter;

    FileFolderClickListener(FileListAdapter adapter,FileViewHolder holder,SelectableGroupFile folder) {
        this.adapter=adapter;
        this.holder=holder;
        this.folder=folder;
    }

    @Override
    public void onClick(View v) {
        // 处理多选状态中文件夹点击选中状态
        if (adapter.editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            folder.setChecked(!folder.isChecked());
            holder.checkBox.setChecked(folder.isChecked());
            adapter.updateSelectionState();
        } else {
            holder.checkBox.setVisibility(View.GONE);
            if (adapter.listener != null) {
                adapter.listener.onItemClick(folder);
            }
        }
    }
}
