/*
 * Forwards a directory row tap to the adapter's file callback. It reads the row's holder at click
 * time, so it passes whatever item the row is bound to at that moment.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;

import com.fenlavia.applock.vault.model.FileModel;

class FileDirClickListener implements View.OnClickListener {
    final View view;
    final FileAdapter adapter;

    FileDirClickListener(FileAdapter adapter,View view) {
        this.adapter=adapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) view.getTag();
        adapter.fileSelectionListener.onFileSelected((FileModel) holder.data);
    }
}
