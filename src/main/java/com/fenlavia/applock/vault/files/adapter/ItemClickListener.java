/*
 * Opens a file on a normal tap by passing its getNewPathUrl value and the adapter's context to the
 * shared FileOpener instance.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;

import com.fenlavia.applock.vault.files.entity.SelectableHideFile;
import com.fenlavia.applock.vault.files.storage.FileOpener;

class ItemClickListener implements View.OnClickListener {
    final SelectableHideFile item;
    final FileListAdapter adapter;

    ItemClickListener(FileListAdapter adapter,SelectableHideFile item) {
        this.adapter=adapter;
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        FileOpener.getInstance().open(adapter.context, item.getNewPathUrl());
    }
}
