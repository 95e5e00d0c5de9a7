/*
 * Supplies the photo preview's swipe pager with one zoomable PhotoView page per hidden image.
 * instantiateItem builds a page that loads the image file through the shared Universal Image
 * Loader instance, adds it to the container and wires clicks and taps to toggle the activity's
 * title bar. destroyItem removes that same view, and isViewFromObject works because the page view
 * itself is the key. setImages swaps the list and notifies the pager, which then rebuilds every
 * page because getItemPosition answers POSITION_NONE.
 */
package com.fenlavia.applock.vault.files.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenlavia.applock.vault.files.entity.HideImageExt;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

class PhotoPagerAdapter extends PagerAdapter {
    final PhotoPreViewActivity activity;
    protected final ImageLoader imageLoader = ImageLoader.getInstance();
    private List<HideImageExt> images;
    DisplayImageOptions displayOptions;

    public PhotoPagerAdapter(PhotoPreViewActivity activity, List images) {
        this.activity = activity;
        this.images = images;
        // Images are cached in memory only, not on disk, so decoded copies of the hidden files
        // stay out of the loader's disk cache.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .build();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager can be set up before any images arrive.
        if (images != null) {
            return images.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        return createPageView(view, position);
    }

    /*
     * Forces the pager to recreate its pages when the data changes.
     */
    @Override
    public int getItemPosition(Object o) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * set images
     */

    public void setImages(List<HideImageExt> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    /**
     * create page view for image position
     */

    public View createPageView(ViewGroup pagerContainer, int position) {
        final PhotoView imageView = new PhotoView(pagerContainer.getContext());

        if (images != null) {
            // Scheme.FILE.wrap turns the stored new path into a file-scheme URI the loader
            // accepts; the position indexes the same list getCount measured.
            imageLoader.displayImage(Scheme.FILE.wrap(images.get(position).getNewPathUrl()), imageView, displayOptions);
        }

        pagerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        imageView.setOnClickListener(new PhotoToggleClickListener(this));
        imageView.setOnViewTapListener(new PhotoTapListener(this));

        return imageView;
    }

    /**
     * get images
     */

    public List<HideImageExt> getImages() {
        return images;
    }

}
