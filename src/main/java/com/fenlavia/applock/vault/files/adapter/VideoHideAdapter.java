/*
 * Binds the hidden-video list, folders first and files after, into rows from BaseHideAdapter. File
 * rows get a rounded thumbnail made from the stored video, or a stock icon when none can be made,
 * plus a click that toggles the check in edit mode or opens the video otherwise; folder rows
 * toggle or open the folder. setData converts the raw lists and records the group id before
 * redrawing.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.HideVideo;
import com.fenlavia.applock.vault.files.entity.SelectableGroupVideo;
import com.fenlavia.applock.vault.files.entity.SelectableHideVideo;
import com.fenlavia.applock.vault.files.storage.BitmapUtil;
import com.fenlavia.applock.vault.service.VideoVaultService;

import java.util.List;

public class VideoHideAdapter extends BaseHideAdapter {
	public VideoHideAdapter(Context context, FileActionListener listener) {
		super(context, listener);
	}

	@Override
	protected void bindView(View view, int position) {
		FileViewHolder holder = (FileViewHolder) view.getTag();
		// Cleared first so a recycled row shows no stale image or name.
		holder.thumbnail.setImageBitmap(null);
		holder.nameText.setText("");

		Object item = getItem(position);
		if (item instanceof SelectableHideVideo) {
			SelectableHideVideo file = (SelectableHideVideo) item;
			// A 96 by 96 micro thumbnail is built from the file's new path on every bind; a null
			// result falls back to the avi_1 drawable.
			Bitmap videoThumbnail = VideoVaultService.createThumbnail(file.getNewPathUrl(), 96, 96, MediaStore.Video.Thumbnails.MICRO_KIND);
			if (videoThumbnail != null) {
				holder.thumbnail.setImageBitmap(BitmapUtil.roundCorners(videoThumbnail));
			} else {
				holder.thumbnail.setImageResource(R.drawable.avi_1);
			}
			holder.checkBox.setChecked(file.isChecked());
			holder.nameText.setText(file.getDisplayName());
			holder.detailText.setText(file.getSizeText());

			if (editMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.itemLayout.setOnClickListener(new VideoCheckListener(this, file, holder));
				holder.itemLayout.setOnLongClickListener(null);
			} else {
				holder.checkBox.setVisibility(View.GONE);
				// The hidden box is forced unchecked outside edit mode, while the file keeps its
				// own flag.
				holder.checkBox.setChecked(false);
				holder.itemLayout.setOnClickListener(new VideoOpenListener(this, file));
				holder.itemLayout.setOnLongClickListener(new VideoLongClickListener(this, file));
			}

		} else if (item instanceof SelectableGroupVideo) {
			SelectableGroupVideo folder = (SelectableGroupVideo) item;
			holder.thumbnail.setImageResource(R.drawable.folder);
			holder.nameText.setText(folder.getName());
			holder.detailText.setText("");

			// Folder rows set their own checkbox and drop the long click a recycled row had.
			holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
			holder.checkBox.setChecked(folder.isChecked());
			holder.itemLayout.setOnClickListener(new VideoFolderClickListener(this, folder));
			holder.itemLayout.setOnLongClickListener(null);
		}
	}

	@Override
	public void setData(List<?> folders, List<?> files, int groupId) {
		this.folders = SelectableGroupVideo.fromGroupVideoList(folders);
		this.files = SelectableHideVideo.fromHideVideoList((List<HideVideo>) files);
		// Creates the selection state on first use; an existing lastPosition is kept.
		setGroupId(groupId);
		notifyDataSetChanged();
	}
}
