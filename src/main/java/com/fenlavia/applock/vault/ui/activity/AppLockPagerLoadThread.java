/*
 * Builds the activity's pager adapter off the main thread from its app, locked and unlocked lists,
 * then posts message 0 so the handler can install it.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.ui.adapter.AppPagerAdapter;

class AppLockPagerLoadThread extends Thread {
    final ChooseAppsActivity activity;

    AppLockPagerLoadThread(ChooseAppsActivity chooseAppsActivity) {
        this.activity = chooseAppsActivity;
    }

    @Override
    public void run() {
        activity.pagerAdapter = new AppPagerAdapter(activity.context, activity.appList, activity.lockedList,
                activity.unlockedList, activity.pageListener, 5);
        // Sent after the assignment because the handler reads pagerAdapter.
        activity.handler.sendEmptyMessage(0);
        super.run();
    }
}
