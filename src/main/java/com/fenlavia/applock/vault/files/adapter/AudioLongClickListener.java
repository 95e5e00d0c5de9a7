/*
 * Long-press handler for an audio file row outside edit mode: it buzzes the device briefly through
 * the adapter and hands the file to the action listener.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.fenlavia.applock.vault.files.entity.SelectableHideAudio;

class AudioLongClickListener implements OnLongClickListener {
	final AudioHideAdapter adapter;
	final SelectableHideAudio file;

	AudioLongClickListener(AudioHideAdapter adapter, SelectableHideAudio file) {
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
