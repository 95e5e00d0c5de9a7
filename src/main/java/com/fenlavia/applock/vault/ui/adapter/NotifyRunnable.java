/*
 * Redraws the adapter on the UI thread while LoadAppsTask is still working, so rows pick up the
 * ApplicationInfo already set on their entries.
 */
package com.fenlavia.applock.vault.ui.adapter;

class NotifyRunnable implements Runnable {
    final LoadAppsTask task;

    NotifyRunnable(LoadAppsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.adapter.notifyDataSetChanged();
    }
}
