/*
 * Keeps the pager's indicator points in step with the selected page: every point is reset to
 * green, then the point at the selected position is turned white.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.fenlavia.applock.vault.R;

class AppLockPageChangeListener implements ViewPager.OnPageChangeListener {
    final ChooseAppsActivity activity;

    AppLockPageChangeListener(ChooseAppsActivity chooseAppsActivity) {
        this.activity = chooseAppsActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (ImageView image : activity.pointViews) {
            image.setImageResource(R.drawable.pager_point_green);
        }
        // An exception here, such as a position past the end of pointViews, is swallowed and
        // leaves every point green.
        try {
            activity.pointViews.get(position).setImageResource(R.drawable.pager_point_white);
        } catch (Exception e) {
        }
    }
}
