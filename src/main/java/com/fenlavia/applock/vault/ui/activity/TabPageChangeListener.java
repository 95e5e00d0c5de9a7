/*
 * Animates the four tab views whenever the pager settles on a page. The thumb slides in only on
 * page 0, and each page fades in its own tab.
 */
package com.fenlavia.applock.vault.ui.activity;

import androidx.viewpager.widget.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final LockMainActivity activity;

    TabPageChangeListener(LockMainActivity lockMainActivity) {
        activity = lockMainActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab fades in to full opacity and the other two fade out to 0.3.
        if (position == 0) {
            // clearAnimation stops any animation still running on the view, so the new one starts
            // from its beginning.
            activity.tabThumb.clearAnimation();
            activity.tabThumb.startAnimation(activity.slideInAnimation);
            activity.tabBox.clearAnimation();
            activity.tabBox.startAnimation(activity.fadeOutAnimation);
            activity.tabEarn.clearAnimation();
            activity.tabEarn.startAnimation(activity.fadeOutAnimation);
            activity.tabLock.clearAnimation();
            (activity.tabLock).startAnimation(activity.fadeInAnimation);
        } else
        if (position == 1) {
            activity.tabThumb.clearAnimation();
            activity.tabThumb.startAnimation(activity.slideOutAnimation);
            activity.tabLock.clearAnimation();
            activity.tabLock.startAnimation(activity.fadeOutAnimation);
            activity.tabEarn.clearAnimation();
            activity.tabEarn.startAnimation(activity.fadeOutAnimation);
            activity.tabBox.clearAnimation();
            (activity.tabBox).startAnimation(activity.fadeInAnimation);
        } else {
            // Any position other than 0 and 1, for example 2, is handled as the earn tab.
            activity.tabThumb.clearAnimation();
            activity.tabThumb.startAnimation(activity.slideOutAnimation);
            activity.tabLock.clearAnimation();
            activity.tabLock.startAnimation(activity.fadeOutAnimation);
            activity.tabBox.clearAnimation();
            activity.tabBox.startAnimation(activity.fadeOutAnimation);
            activity.tabEarn.clearAnimation();
            (activity.tabEarn).startAnimation(activity.fadeInAnimation);
        }
    }

}
