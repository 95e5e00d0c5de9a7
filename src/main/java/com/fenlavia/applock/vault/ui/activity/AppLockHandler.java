/*
 * Completes the app pager on this handler's thread after a background load posts message 0,
 * building the indicator points, attaching the page listener and setting the adapter.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class AppLockHandler extends Handler {
    final ChooseAppsActivity activity;

    AppLockHandler(ChooseAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Relies on pagerAdapter having been assigned before the message was sent.
            activity.initPagerPoints(activity.pagerAdapter.getPageCount());
            activity.viewPager.setOnPageChangeListener(new AppLockPageChangeListener(activity));
            activity.viewPager.setAdapter(activity.pagerAdapter);
        }
        super.handleMessage(msg);
    }
}
