/*
 * Acts on the file and holder captured in VideoListAdapter.bindView, which makes a new listener on
 * every bind, so a tap changes the video last bound to that row.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenlavia.applock.vault.files.entity.SelectableVideo;

/**
 * Toggles one video, updates its checkbox and refreshes the selection state.
 */
class VideoListCheckListener implements OnClickListener {
	final VideoListAdapter adapter;
	final SelectableVideo file;
	final ViewHolder holder;

	VideoListCheckListener(VideoListAdapter adapter, SelectableVideo file, ViewHolder holder) {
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
