package com.fenlavia.applock.vault.ui.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Animates the tab indicator and icons when the pager page changes.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final LockMainActivity activity;

    TabPageChangeListener(LockMainActivity lockMainActivity) {
        activity = lockMainActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        // The selected tab's icon fades out and the other two fade in.
        if (i == 0) {
            // Each running animation is cleared first, so the new one starts fresh instead of
            // overlapping a previous one.
            activity.tabThumb.clearAnimation();
            activity.tabThumb.startAnimation(activity.translateInAnimation);
            activity.boxTab.clearAnimation();
            activity.boxTab.startAnimation(activity.fadeInAnimation);
            activity.earnTab.clearAnimation();
            activity.earnTab.startAnimation(activity.fadeInAnimation);
            activity.lockTab.clearAnimation();
            (activity.lockTab).startAnimation(activity.fadeOutAnimation);
        } else
        if (i == 1) {
            activity.tabThumb.clearAnimation();
            activity.tabThumb.startAnimation(activity.translateOutAnimation);
            activity.lockTab.clearAnimation();
            activity.lockTab.startAnimation(activity.fadeInAnimation);
            activity.earnTab.clearAnimation();
            activity.earnTab.startAnimation(activity.fadeInAnimation);
            activity.boxTab.clearAnimation();
            (activity.boxTab).startAnimation(activity.fadeOutAnimation);
        } else {
            activity.tabThumb.clearAnimation();
            activity.tabThumb.startAnimation(activity.translateOutAnimation);
            activity.lockTab.clearAnimation();
            activity.lockTab.startAnimation(activity.fadeInAnimation);
            activity.boxTab.clearAnimation();
            activity.boxTab.startAnimation(activity.fadeInAnimation);
            activity.earnTab.clearAnimation();
            (activity.earnTab).startAnimation(activity.fadeOutAnimation);
        }
    }

}
