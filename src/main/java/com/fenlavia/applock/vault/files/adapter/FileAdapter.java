/*
 * Feeds a file picker with SelectableFile entries, which are sorted on every setItems. File rows
 * toggle their own check through FileCheckListener. Directory rows hide the checkbox and report
 * the tap through FileDirClickListener. Both kinds of row end at the one listener given to the
 * constructor.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.content.Context;
import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.entity.SelectableFile;
import com.fenlavia.applock.vault.model.FileModel;

import java.util.Collections;
import java.util.List;

/**
 * Shows files and folders for picking; only FILE_FILE entries can be checked, while folder taps go
 * to fileSelectionListener.
 */
public class FileAdapter extends CheckableFileAdapter {
    FileSelectionListener fileSelectionListener;

    /**
     * The same listener object serves both as the selection callback in the base class and as the
     * directory callback.
     */
    public FileAdapter(Context context, FileSelectionListener listener, List<?> files) {
        super(context,listener,files);
        this.fileSelectionListener = listener;
    }

    @Override
    public void setItems(List<?> files) {
        // Sorts the given list in place by the elements' natural order, so the caller's list is
        // reordered as well.
        Collections.sort((List<SelectableFile>)files);
        super.setItems(files);
    }

    @Override
    public void selectAll(boolean checked) {
        // Entries of any other type keep their current check state.
        for (SelectableFile item : (List<SelectableFile>)this.items) {
            if (item.getFileType() == FileModel.FILE_FILE) {
                item.setChecked(checked);
            }
        }
        this.listener.onSelectionChanged(checked);
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_file_hide2;
    }

    @Override
    protected void bindView(View view, int position) {
        ViewHolder holder = (ViewHolder)view.getTag();
        SelectableFile file = (SelectableFile)this.items.get(position);
        holder.data = this.getItem(position);
        FileModel fileModel = (FileModel)holder.data;
        holder.data = file;
        if (fileModel.getFileType() == FileModel.FILE_FILE) {
            holder.preview.setImageResource(R.drawable.file_1);
        } else {
            holder.preview.setImageResource(R.drawable.folder);
        }
        holder.title.setText(fileModel.getName());
        holder.checkBox.setChecked(file.isChecked());
        // A recycled row may have shown either kind, so checkbox visibility and the click listener
        // are set on both branches.
        if (file.getFileType() == FileModel.FILE_DIR) {
            holder.checkBox.setVisibility(View.GONE);
            holder.layout.setOnClickListener(new FileDirClickListener(this,view));
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.layout.setOnClickListener(new FileCheckListener(this,file,holder));
        }
    }
}
