/*
 * Click handler for a folder row in the audio list: in edit mode it toggles the folder's check,
 * and otherwise it passes the folder to the action listener to open.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenlavia.applock.vault.files.entity.SelectableGroupAudio;

class AudioFolderClickListener implements OnClickListener {
	final AudioHideAdapter adapter;
	final SelectableGroupAudio folder;

	AudioFolderClickListener(AudioHideAdapter adapter, SelectableGroupAudio folder) {
		this.adapter = adapter;
		this.folder = folder;
	}

	@Override
	public void onClick(View v) {
		// editMode is read at click time, not bind time; the toggle casts the clicked view's tag
		// to FileViewHolder, so that view must carry one.
		if (adapter.editMode) {
			folder.setChecked(!folder.isChecked());
			((FileViewHolder) v.getTag()).checkBox.setChecked(folder.isChecked());
			adapter.updateSelectionState();
		} else {
			adapter.listener.onItemClick(folder);
		}
	}
}
