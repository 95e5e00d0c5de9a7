/*
 * Holds a picture tile's views and bound item; CheckableItemClickListener reads it from the
 * clicked view's tag.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.widget.ImageView;

class PictureViewHolder {

	View pictureView;
	View okView;
	ImageView thumbnail;
	Object item;

	final PictureAdapter adapter;

	PictureViewHolder(PictureAdapter adapter) {
		this.adapter = adapter;
	}
}
