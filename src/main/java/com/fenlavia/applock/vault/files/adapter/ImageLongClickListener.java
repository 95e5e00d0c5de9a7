/*
 * Long-press handler for an image in the picture list: it vibrates briefly through the adapter,
 * then passes the photo to the listener as the item long-pressed.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.fenlavia.applock.vault.files.entity.HideImageExt;

class ImageLongClickListener implements OnLongClickListener {
	final com.fenlavia.applock.vault.files.adapter.PictureAdapter adapter;
	final HideImageExt photo;

	ImageLongClickListener(com.fenlavia.applock.vault.files.adapter.PictureAdapter adapter, HideImageExt photo) {
		this.adapter = adapter;
		this.photo = photo;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.vibrate(adapter.context);
		adapter.listener.onItemLongClick(photo);
		// Consumed, so no normal click follows the long press.
		return true;
	}
}
