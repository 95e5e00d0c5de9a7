/*
 * Holds fields only, which are filled and read from outside; the IntruderAdapter it belongs to is
 * fixed at construction.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one intruder row.
 */
class IntruderViewHolder {
	final IntruderAdapter owner;
	ImageView headerImage;
	TextView dateText;
	TextView detailText;
	RelativeLayout itemLayout;
	LinearLayout adLayout;

	IntruderViewHolder(IntruderAdapter owner) {
		this.owner = owner;
	}
}
