/*
 * List adapter for the files and folders of one group. setData wraps the raw lists as selectable
 * entries, stores the group id and redraws. bindView then picks icon, name, checkbox and listeners
 * for each row by the item's type and by editMode. File rows fix their click behaviour when bound,
 * so they switch between checking and opening only after a redraw.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.content.Context;
import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.entity.SelectableGroupFile;
import com.fenlavia.applock.vault.files.entity.SelectableHideFile;

import java.util.List;

public class FileListAdapter extends BaseHideAdapter {

    public FileListAdapter(Context context, FileActionListener listener) {
        super(context, listener);
    }

    @Override
    public void setData(List<?> folders, List<?> files, int groupId) {
        this.folders = SelectableGroupFile.fromGroupFileList(folders);
        this.files = SelectableHideFile.fromHideFileList(files);
        setGroupId(groupId);
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(View view, int position) {
        FileViewHolder holder = (FileViewHolder) view.getTag();
        // reset default values
        holder.thumbnail.setImageBitmap(null);
        holder.nameText.setText("");
        Object item = getItem(position);
        if (item instanceof SelectableHideFile) {
            final SelectableHideFile file = (SelectableHideFile) item;
            holder.thumbnail.setImageResource(R.drawable.file_1);
            holder.nameText.setText(file.getName());
            // Edit mode replaces opening and long-pressing with check toggling, and the long-click
            // listener is cleared so a recycled row cannot still fire it.
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(file.isChecked());
                holder.itemLayout.setOnClickListener(new ItemCheckListener(this,file,holder));
                holder.itemLayout.setOnLongClickListener(null);
            } else {
                holder.checkBox.setVisibility(View.GONE);
                // Cleared while hidden so a recycled row does not show an old check mark when edit
                // mode starts.
                holder.checkBox.setChecked(false);
                holder.itemLayout.setOnClickListener(new ItemClickListener(this,file));
                holder.itemLayout.setOnLongClickListener(new ItemLongClickListener(this,file));
            }
        } else if (item instanceof SelectableGroupFile) {
            SelectableGroupFile folder = (SelectableGroupFile) item;
            holder.thumbnail.setImageResource(R.drawable.folder);
            holder.nameText.setText(folder.getName());
            // Folders set their own checkbox and drop the long-click listener a recycled row had.
            holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(folder.isChecked());
            holder.itemLayout.setOnClickListener(new FileFolderClickListener(this,holder,folder));
            holder.itemLayout.setOnLongClickListener(null);
        }
    }

}
