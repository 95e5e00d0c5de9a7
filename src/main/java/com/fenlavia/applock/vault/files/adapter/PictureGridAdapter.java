/*
 * Shows images in a grid of square tiles, each a thumbnail loaded by the Universal Image Loader
 * with a tick overlay for checked images. getView inflates a tile once, sizes it and keeps its
 * views in a PictureGridHolder; bindView then loads the image from its file path and installs a
 * toggle listener on every bind.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.entity.SelectableImage;

import java.util.List;

public class PictureGridAdapter extends CheckableFileAdapter {

	private AbsListView.LayoutParams itemLayoutParams;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The default picture fills the loading, empty-URI and failed cases; results are cached in
	 * memory and on disk.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_picture).showImageForEmptyUri(R.drawable.default_picture).showImageOnFail(R.drawable.default_picture).cacheInMemory(true).cacheOnDisk(true).build();

	public PictureGridAdapter(Context context, SelectionListener listener, List<?> files, int itemWidth) {
		super(context, listener, files);
		// Square tiles: an itemWidth of 200 gives 200 by 200 layout params.
		itemLayoutParams = new AbsListView.LayoutParams(itemWidth, itemWidth);
	}

	@Override
	public void reset() {
		// Clears the loader's memory cache and drops the reference; the null check makes a second
		// call do nothing.
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			imageLoader = null;
		}
	}
	@Override
	protected void bindView(View convertView, int position) {
		PictureGridHolder holder = (PictureGridHolder) convertView.getTag();
		SelectableImage photo = (SelectableImage) getItem(position);

		holder.thumbnail.setImageBitmap(null);

		holder.item = getItem(position);
		SelectableImage item = (SelectableImage) holder.item;
		holder.okView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
		// Scheme.FILE.wrap turns the plain path into a file URI the loader can read.
		imageLoader.displayImage(Scheme.FILE.wrap(photo.getPath()), holder.thumbnail, displayOptions);
		holder.pictureView.setOnClickListener(new PictureCheckListener(this, item, holder));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_file_hide_pic, null);

			PictureGridHolder holder = new PictureGridHolder(this);
			holder.okView = convertView.findViewById(R.id.item_file_ok);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_pre_preview);
			holder.pictureView = convertView.findViewById(R.id.item_file_pic);
			convertView.setTag(holder);
			// Set only on new tiles; recycled tiles already carry these params.
			convertView.setLayoutParams(itemLayoutParams);
		}
		bindView(convertView, position);
		return convertView;
	}
}
