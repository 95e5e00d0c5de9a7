/*
 * Marks the current page on the chooser's row of indicator dots. Each selection first paints every
 * dot green, then paints the dot at the new position white.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.fenlavia.applock.vault.R;

/**
 * @description Page guide listener
 */
class IndicatorPageListener implements ViewPager.OnPageChangeListener {

	final ChooseAppsActivity activity;

	IndicatorPageListener(final ChooseAppsActivity app) {
		this.activity = app;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		for (final ImageView dot : activity.pointViews) {
			dot.setImageResource(R.drawable.pager_point_green);
		}
		// A position with no matching dot is caught, and all dots stay green.
		try {
			activity.pointViews.get(position).setImageResource(R.drawable.pager_point_white);
		} catch (final Exception e) {
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
