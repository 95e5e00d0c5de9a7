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
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(final int nIndex) {
		// Resets every dot to green, then marks only the current page white.
		for (final ImageView dot : activity.pointViews) {
			dot.setImageResource(R.drawable.pager_point_green);
		}
		// An index with no dot is ignored; all dots then stay green.
		try {
			activity.pointViews.get(nIndex).setImageResource(R.drawable.pager_point_white);
		} catch (final Exception e) {
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
