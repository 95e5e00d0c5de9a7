/*
 * Caches a grid tile's views and the item bound to it, filled by PictureGridAdapter.getView and
 * bindView.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.widget.ImageView;

class PictureGridHolder {
	View pictureView;
	View okView;
	ImageView thumbnail;
	Object item;

	final PictureGridAdapter adapter;

	PictureGridHolder(PictureGridAdapter adapter) {
		this.adapter = adapter;
	}
}
