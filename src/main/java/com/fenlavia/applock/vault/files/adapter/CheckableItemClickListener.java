/*
 * Click handler for a folder tile in the picture list: in edit mode it flips the folder's check
 * and shows or hides the tick overlay, otherwise it hands the folder to the listener when one is
 * set.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenlavia.applock.vault.files.entity.SelectableGroupImage;

class CheckableItemClickListener implements OnClickListener {

    final PictureAdapter adapter;
    final SelectableGroupImage folder;

    CheckableItemClickListener(PictureAdapter adapter, SelectableGroupImage folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.editMode) {
            boolean checked = folder.isChecked();
            // The clicked view must carry the tile's PictureViewHolder as its tag.
            PictureViewHolder holder = (PictureViewHolder) v.getTag();
            folder.setChecked(!checked);
            holder.okView.setVisibility(folder.isChecked() ? View.VISIBLE : View.GONE);
            adapter.updateSelectionState();
        } else if (adapter.listener != null) {
            adapter.listener.onItemClick(folder);
        }
    }
}
