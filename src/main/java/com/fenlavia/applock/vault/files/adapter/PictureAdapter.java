/*
 * Grid adapter for images and image folders in one group. Cells are square and sized from the
 * constructor's side length. Images load asynchronously from their stored path through the shared
 * Universal Image Loader, with a placeholder while loading, for an empty path and on failure. In
 * edit mode, tapping an image toggles its ok mark. Otherwise a tap opens the preview at the
 * image's index among files, so with 3 folders first, the image at position 5 opens index 2.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.GroupImage;
import com.fenlavia.applock.vault.data.HideImage;
import com.fenlavia.applock.vault.files.entity.HideImageExt;
import com.fenlavia.applock.vault.files.entity.SelectableGroupImage;

import java.util.List;

public class PictureAdapter extends BaseHideAdapter {
    /**
     * Shared loader singleton; reset clears its memory cache and then drops this reference, and
     * image cells dereference it in bindView.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Each image cell shows default_picture until its file decodes, and keeps it when the path is
     * empty or loading fails; decoded bitmaps are cached in memory and on disk.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
    .showImageOnLoading(R.drawable.default_picture) // resource or drawable
    .showImageForEmptyUri(R.drawable.default_picture) // resource or drawable
    .showImageOnFail(R.drawable.default_picture) // resource or drawable
    .cacheInMemory(true)
    .cacheOnDisk(true)
    .build();

    private AbsListView.LayoutParams itemLayoutParams;
    public PictureAdapter(Context context,FileActionListener listener,int sideLength) {
        super(context,listener);
        // One params object is shared by all cells, with width and height both equal to
        // sideLength.
        itemLayoutParams = new AbsListView.LayoutParams(sideLength, sideLength);
    }

    @Override
    public void setData(List<?> folders, List<?> files, int groupId) {
        this.folders = SelectableGroupImage.fromGroupImageList((List<GroupImage>) folders);
        this.files = HideImageExt.fromHideImageList((List<HideImage>) files);
        setGroupId(groupId);
        notifyDataSetChanged();
    }

    @Override
    public void reset() {
        super.reset();
        // The null check lets reset run more than once without error.
        if(imageLoader != null){
            imageLoader.clearMemoryCache();
            imageLoader = null;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_file_hide_pic, null);
            PictureViewHolder holder = new PictureViewHolder(this);
            holder.pictureView = convertView.findViewById(R.id.item_file_pic);
            holder.okView = convertView.findViewById(R.id.item_file_ok);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_pre_preview);
            convertView.setTag(holder);
            // Only new cells get the square size here; recycled cells keep the params they were
            // given when created.
            convertView.setLayoutParams(itemLayoutParams);
        }
        bindView(convertView, position);
        return convertView;
    }


    @Override
    protected void bindView(View view, final int position) {
        PictureViewHolder holder = (PictureViewHolder) view.getTag();
        // reset default values
        holder.thumbnail.setImageBitmap(null);
        Object item = getItem(position);
        // Stored on the holder so the cell's tag points at the item it shows now.
        holder.item = item;
        if (item instanceof HideImageExt) {
            final HideImageExt image = (HideImageExt) item;
            // Scheme.FILE.wrap adds the file scheme prefix to the path, so the loader reads the
            // image from local storage.
            imageLoader.displayImage(Scheme.FILE.wrap(image.getNewPathUrl()),holder.thumbnail,displayOptions);
            if (editMode) {
                // The ok mark stands for the image's check state and appears only in edit mode.
                holder.okView.setVisibility(image.isChecked() ? View.VISIBLE : View.GONE);
                view.setOnClickListener(new PictureClickListener(this,image,holder));
                view.setOnLongClickListener(null);
            } else {
                holder.okView.setVisibility(View.GONE);
                // The preview gets the index in files: the adapter position less the folders
                // before them.
                view.setOnClickListener(new  PhotoPreviewClickListener(this,position - folders.size())); //预览相册时显示位置参数
                view.setOnLongClickListener(new ImageLongClickListener(this,image));
            }
        } else if (item instanceof SelectableGroupImage) {
            SelectableGroupImage folder = (SelectableGroupImage) item;
            holder.okView.setVisibility(editMode && folder.isChecked() ? View.VISIBLE : View.GONE);
            holder.thumbnail.setImageResource(R.drawable.folder);
            // Folders show the ok mark only when checked in edit mode and drop the long-click
            // listener the recycled cell had.
            view.setOnClickListener(new CheckableItemClickListener(this,folder));
            view.setOnLongClickListener(null);
        }
    }
}
