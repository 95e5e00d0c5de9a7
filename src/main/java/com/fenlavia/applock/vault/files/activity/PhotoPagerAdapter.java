package com.fenlavia.applock.vault.files.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.c.a.b.d.c_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.fenlavia.applock.vault.files.entity.HideImageExt;

import java.util.List;

/**
 * Pager over hidden images; a null list gives an empty pager.
 */
class PhotoPagerAdapter extends PagerAdapter {
    final PhotoPreViewActivity activity;
    protected final f_2 imageLoader = f_2.a();
    private List<HideImageExt> images;
    d_2 displayOptions;

    public PhotoPagerAdapter(PhotoPreViewActivity activity, List images) {
        this.activity = activity;
        // The list is held as given, not copied, so later outside changes show up after
        // notifyDataSetChanged.
        this.images = images;
        displayOptions = new e_2()
                .a(true)
                .b(false)
                .a();
    }

    @Override
    public int getCount() {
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
        // Returning POSITION_NONE for every page makes setImages rebuild all pages, so a deleted
        // image does not remain on screen.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page object is its own view, so it can be removed directly; this matches
        // isViewFromObject.
        container.removeView((View) object);
    }

    /**
     * set images
     */

    public void setImages(List<HideImageExt> images) {
        this.images = images;
        // Without this call the pager keeps its old count and pages.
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
        // A new view is created for each page; nothing is reused.
        final c.a.a.a.d imageView = new c.a.a.a.d(pagerContainer.getContext());

        // With a null list the page stays blank, though getCount then returns 0 so no page should
        // be asked for.
        if (images != null) {
            imageLoader.a(c_2.THUMBNAIL.b(images.get(position).getNewPathUrl()), imageView, displayOptions);
        }

        // The view must be added to the container here, as destroyItem removes it.
        pagerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Both a click and a tap toggle the title bar, whichever event the view reports.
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
