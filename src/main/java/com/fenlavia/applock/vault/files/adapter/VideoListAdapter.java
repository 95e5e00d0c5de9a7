/*
 * Binds a checkable list of videos: each row shows a rounded thumbnail taken from the video's
 * path, or a stock icon when none is made, along with the name, the size and a checkbox for the
 * checked flag.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.entity.SelectableVideo;
import com.fenlavia.applock.vault.files.storage.BitmapUtil;
import com.fenlavia.applock.vault.service.VideoVaultService;

import java.util.List;

public class VideoListAdapter extends CheckableFileAdapter {

	public VideoListAdapter(Context context, SelectionListener listener, List<?> files) {
		super(context, listener, files);
	}

	@Override
	protected void bindView(View view, int position) {
		ViewHolder holder = (ViewHolder) view.getTag();
		SelectableVideo file = (SelectableVideo) items.get(position);
		holder.data = file;
		// Cleared first so a recycled row never keeps the last video's thumbnail while the new one
		// is made.
		holder.preview.setImageBitmap(null);

		Bitmap videoThumbnail = VideoVaultService.createThumbnail(file.getPath(), 96, 96, MediaStore.Video.Thumbnails.MICRO_KIND);
		if (videoThumbnail != null) {
			holder.preview.setImageBitmap(BitmapUtil.roundCorners(videoThumbnail));
		} else {
			holder.preview.setImageResource(R.drawable.avi_1);
		}

		holder.title.setText(file.getDisplayName());
		holder.detail.setText(file.getSizeText());
		holder.checkBox.setChecked(file.isChecked());
		// A fresh listener on each bind ties the toggle to this file and holder.
		holder.layout.setOnClickListener(new VideoListCheckListener(this, file, holder));
	}
}
