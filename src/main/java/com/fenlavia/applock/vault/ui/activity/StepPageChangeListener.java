/*
 * Keeps the page indicator dots of StepActivity in step with the ViewPager: each time a page is
 * selected, every dot turns green and the dot at the selected position turns white.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.fenlavia.applock.vault.R;

class StepPageChangeListener implements ViewPager.OnPageChangeListener {
    final StepActivity activity;

    StepPageChangeListener(StepActivity stepActivity) {
        activity = stepActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (ImageView imageView : activity.pointViews) {
            imageView.setImageResource(R.drawable.pager_point_green);
        }
        try {
            // If the position has no matching dot, the exception is swallowed and every dot stays
            // green.
            activity.pointViews.get(position).setImageResource(R.drawable.pager_point_white);
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
