/*
 * Click handler for an audio file row outside edit mode; it asks the FileOpener from getInstance
 * to open the file at its new path URL with the adapter's context.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenlavia.applock.vault.files.entity.SelectableHideAudio;
import com.fenlavia.applock.vault.files.storage.FileOpener;

class AudioOpenListener implements OnClickListener {
	final AudioHideAdapter adapter;
	final SelectableHideAudio file;

	AudioOpenListener(AudioHideAdapter adapter, SelectableHideAudio file) {
		this.adapter = adapter;
		this.file = file;
	}

	@Override
	public void onClick(View v) {
		FileOpener.getInstance().open(adapter.context, file.getNewPathUrl());
	}
}
