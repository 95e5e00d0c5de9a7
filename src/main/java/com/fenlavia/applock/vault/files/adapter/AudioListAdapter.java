/*
 * Binds a checkable list of audio files; each row shows a fixed audio icon, the name, the size
 * text and a checkbox that mirrors the file's checked flag.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.content.Context;
import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.entity.SelectableAudio;

import java.util.List;

public class AudioListAdapter extends CheckableFileAdapter {

	public AudioListAdapter(Context context, SelectionListener listener, List<?> files) {
		super(context, listener, files);
	}

	@Override
	protected void bindView(View view, int position) {
		ViewHolder holder = (ViewHolder) view.getTag();
		// Reads items by index, so position must be below items.size() and every entry must be a
		// SelectableAudio.
		SelectableAudio file = (SelectableAudio) items.get(position);
		holder.data = file;
		holder.preview.setImageBitmap(null);
		holder.preview.setImageResource(R.drawable.audio_1);
		holder.title.setText(file.getDisplayName());
		holder.detail.setText(file.getSizeText());
		holder.checkBox.setChecked(file.isChecked());
		holder.layout.setOnClickListener(new AudioListCheckListener(this, file, holder));
	}
}
