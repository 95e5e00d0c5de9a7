/*
 * Click listener set on each photo page that flips the preview's title layout; VISIBLE becomes
 * GONE, and any other state, INVISIBLE included, becomes VISIBLE.
 */
package com.fenlavia.applock.vault.files.activity;

import android.view.View;

class PhotoToggleClickListener implements View.OnClickListener {
    final PhotoPagerAdapter pagerAdapter;

    PhotoToggleClickListener(PhotoPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        pagerAdapter.activity.titleLayout.setVisibility(pagerAdapter.activity.titleLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
