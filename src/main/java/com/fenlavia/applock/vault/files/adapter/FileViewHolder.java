/*
 * Caches one row's child views after inflation, so binding a recycled row skips the findViewById
 * lookups; getView stores it as the row's tag.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;

class FileViewHolder {
	ImageView thumbnail;
	TextView nameText;
	TextView detailText;
	CheckBox checkBox;
	View itemLayout;

	final BaseHideAdapter adapter;

	FileViewHolder(BaseHideAdapter adapter) {
		this.adapter = adapter;
	}
}
