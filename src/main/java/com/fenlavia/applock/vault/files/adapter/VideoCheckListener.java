/*
 * Click handler for a video file row in edit mode: it flips the file's checked flag, shows the new
 * state on the row's checkbox, then has the adapter report whether any file is checked.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenlavia.applock.vault.files.entity.SelectableHideVideo;

class VideoCheckListener implements OnClickListener {
	final VideoHideAdapter adapter;
	final SelectableHideVideo file;
	final FileViewHolder holder;

	VideoCheckListener(VideoHideAdapter adapter, SelectableHideVideo file, FileViewHolder holder) {
		this.adapter = adapter;
		this.file = file;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		file.setChecked(!file.isChecked());
		holder.checkBox.setChecked(file.isChecked());
		adapter.updateSelectionState();
	}
}
