/*
 * Click handler for a folder row in the video list: in edit mode it toggles the folder's check on
 * the row, otherwise it gives the folder to the listener if one is set.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenlavia.applock.vault.files.entity.SelectableGroupVideo;

class VideoFolderClickListener implements OnClickListener {
	final VideoHideAdapter adapter;
	final SelectableGroupVideo folder;

	VideoFolderClickListener(VideoHideAdapter adapter, SelectableGroupVideo folder) {
		this.adapter = adapter;
		this.folder = folder;
	}

	@Override
	public void onClick(View v) {
		if (adapter.editMode) {
			boolean checked = folder.isChecked();
			// The clicked view must carry the row's FileViewHolder as its tag.
			FileViewHolder holder = (FileViewHolder) v.getTag();
			folder.setChecked(!checked);
			holder.checkBox.setChecked(folder.isChecked());
			adapter.updateSelectionState();
		} else if (adapter.listener != null) {
			adapter.listener.onItemClick(folder);
		}
	}
}
