/*
 * Click handler for a row in the checkable audio list: it flips the file's checked flag, copies it
 * to the row's checkbox and then asks the adapter to refresh the selection state.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenlavia.applock.vault.files.entity.SelectableAudio;

class AudioListCheckListener implements OnClickListener {
	final AudioListAdapter adapter;
	final SelectableAudio file;
	final ViewHolder holder;

	AudioListCheckListener(AudioListAdapter adapter, SelectableAudio file, ViewHolder holder) {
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
