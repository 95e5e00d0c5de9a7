/*
 * Click handler for a video file row outside edit mode; it asks the FileOpener from getInstance to
 * open the file at its new path URL with the adapter's context.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenlavia.applock.vault.files.entity.SelectableHideVideo;
import com.fenlavia.applock.vault.files.storage.FileOpener;

class VideoOpenListener implements OnClickListener {
	final VideoHideAdapter adapter;
	final SelectableHideVideo file;

	VideoOpenListener(VideoHideAdapter adapter, SelectableHideVideo file) {
		this.adapter = adapter;
		this.file = file;
	}

	@Override
	public void onClick(View v) {
		FileOpener.getInstance().open(adapter.context, file.getNewPathUrl());
	}
}
