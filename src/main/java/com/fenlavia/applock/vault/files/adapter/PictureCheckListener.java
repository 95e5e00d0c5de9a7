/*
 * Works on the holder and item captured at bind time, and bindView makes a new listener on every
 * bind, so a tap changes the image last bound to that tile; its overlay rule matches the one
 * bindView uses.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenlavia.applock.vault.files.entity.SelectableImage;

/**
 * Toggles one image, updates its tick overlay at once and refreshes the selection state.
 */
class PictureCheckListener implements OnClickListener {
	final PictureGridAdapter adapter;
	final SelectableImage item;
	final PictureGridHolder holder;

	PictureCheckListener(PictureGridAdapter adapter, SelectableImage item, PictureGridHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		item.setChecked(!item.isChecked());
		holder.okView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
		adapter.updateSelectionState();
	}
}
