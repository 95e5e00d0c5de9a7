/*
 * Binds the hidden-audio list, folders first and files after, to rows built by BaseHideAdapter.
 * Each bind picks a file or folder layout and installs fresh listeners that capture that item, so
 * edit mode at bind time decides whether a file row toggles its check or opens the file. setData
 * swaps in newly wrapped lists and the group id, then redraws.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.content.Context;
import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.entity.SelectableGroupAudio;
import com.fenlavia.applock.vault.files.entity.SelectableHideAudio;

import java.util.List;

public class AudioHideAdapter extends BaseHideAdapter {
	public AudioHideAdapter(Context context, FileActionListener listener) {
		super(context, listener);
	}

	@Override
	protected void bindView(View view, int position) {
		FileViewHolder holder = (FileViewHolder) view.getTag();
		// Cleared first so a recycled row never shows the previous item's image or name if neither
		// branch below matches.
		holder.thumbnail.setImageBitmap(null);
		holder.nameText.setText("");

		Object item = getItem(position);
		if (item instanceof SelectableHideAudio) {
			SelectableHideAudio file = (SelectableHideAudio) item;
			holder.thumbnail.setImageResource(R.drawable.audio_1);
			holder.checkBox.setChecked(file.isChecked());
			holder.nameText.setText(file.getDisplayName());
			holder.detailText.setText(file.getSizeText());

			if (editMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.itemLayout.setOnClickListener(new AudioCheckListener(this, file, holder));
				holder.itemLayout.setOnLongClickListener(null);
			} else {
				holder.checkBox.setVisibility(View.GONE);
				// Outside edit mode the hidden box is forced unchecked; the file's own checked
				// flag is left as it was.
				holder.checkBox.setChecked(false);
				holder.itemLayout.setOnClickListener(new AudioOpenListener(this, file));
				holder.itemLayout.setOnLongClickListener(new AudioLongClickListener(this, file));
			}

		} else if (item instanceof SelectableGroupAudio) {
			// Folder rows set their own checkbox, size text and long click, so a recycled row keeps
			// nothing of the file bound there before.
			SelectableGroupAudio folder = (SelectableGroupAudio) item;
			holder.thumbnail.setImageResource(R.drawable.folder);
			holder.nameText.setText(folder.getName());
			holder.detailText.setText("");
			holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
			holder.checkBox.setChecked(folder.isChecked());

			holder.itemLayout.setOnClickListener(new AudioFolderClickListener(this, folder));
			holder.itemLayout.setOnLongClickListener(null);
		}

	}

	@Override
	public void setData(List<?> folders, List<?> files, int groupId) {
		this.folders = SelectableGroupAudio.fromGroupAudioList(folders);
		this.files = SelectableHideAudio.fromHideAudioList(files);
		// Stores groupId as the group shown; SelectionState.lastPosition stays -1.
		setGroupId(groupId);
		// Redraws so getCount and getItem see the new lists.
		notifyDataSetChanged();
	}
}
