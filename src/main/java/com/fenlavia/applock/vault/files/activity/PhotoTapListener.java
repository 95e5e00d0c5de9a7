/*
 * Handles single taps on a zoomable photo page by flipping the preview's title layout between
 * VISIBLE and GONE; the tap coordinates are ignored, so any tap toggles it.
 */
package com.fenlavia.applock.vault.files.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final PhotoPagerAdapter pagerAdapter;

    PhotoTapListener(PhotoPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        pagerAdapter.activity.titleLayout.setVisibility(pagerAdapter.activity.titleLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
