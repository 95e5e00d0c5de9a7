package com.fenlavia.applock.vault.ui.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows the intruder photo enlarged over the screen; a tap on it closes it. The dialog takes the
 * list's context, since the adapter may hold the application context.
 */
class ImageClickListener implements View.OnClickListener {
	final IntruderAdapter owner;
	final Bitmap bitmap;
	final ViewGroup parent;
	Dialog dialog;

	ImageClickListener(IntruderAdapter owner, Bitmap bitmap, ViewGroup parent) {
		this.owner = owner;
		this.bitmap = bitmap;
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// The enlarged image carries this same listener, so a tap on it arrives here and closes
		// the dialog.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			return;
		}
		ImageView image = new ImageView(parent.getContext());
		image.setImageBitmap(bitmap);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setOnClickListener(this);
		// The fullscreen theme makes the photo cover the whole screen.
		dialog = new Dialog(parent.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(image);
		dialog.show();
	}
}
