/*
 * Click handler for an audio file row in edit mode: it flips the file's checked flag, copies the
 * new state onto that row's checkbox, then has the adapter report whether any file is checked.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenlavia.applock.vault.files.entity.SelectableHideAudio;

class AudioCheckListener implements OnClickListener {
	final AudioHideAdapter adapter;
	final SelectableHideAudio file;
	final FileViewHolder holder;

	AudioCheckListener(AudioHideAdapter adapter, SelectableHideAudio file, FileViewHolder holder) {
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
