/*
 * Long-press handler for a video file row outside edit mode: it vibrates briefly through the
 * adapter and passes the file to the action listener.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.fenlavia.applock.vault.files.entity.SelectableHideVideo;

class VideoLongClickListener implements OnLongClickListener {
	final VideoHideAdapter adapter;
	final SelectableHideVideo file;

	VideoLongClickListener(VideoHideAdapter adapter, SelectableHideVideo file) {
		this.adapter = adapter;
		this.file = file;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.vibrate(adapter.context);
		adapter.listener.onItemLongClick(file);
		// Consumed, so no normal click follows the long press.
		return true;
	}
}
