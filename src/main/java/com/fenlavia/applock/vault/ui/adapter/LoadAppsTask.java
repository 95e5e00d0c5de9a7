package com.fenlavia.applock.vault.ui.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.data.CommLockInfo;

import java.util.Collections;

/**
 * Resolves ApplicationInfo for every listed app off the UI thread and drops packages that cannot
 * be found or have no icon.
 */
class LoadAppsTask extends AsyncTask<Void, Void, Void> {
    final AppLockAdapter adapter;

    LoadAppsTask(AppLockAdapter adapter) {
        this.adapter = adapter;
    }

    protected Void loadApps(Void... params) {
        for (int i = 0; i < this.adapter.apps.size(); i++) {
            CommLockInfo lockAppInfo = this.adapter.apps.get(i);
            ApplicationInfo info = null;
            try {
                info = this.adapter.packageManager.getApplicationInfo(lockAppInfo.getPackageName(),
                        PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (info == null || this.adapter.packageManager.getApplicationIcon(info) == null) {
                // Removing shifts the later items down by one, so the index steps back to read the
                // next app at the same place.
                this.adapter.apps.remove(lockAppInfo);
                i--;
                continue;
            }

            lockAppInfo.setAppInfo(info);

            // Refreshes the list on the UI thread every 7th index (0, 7, 14, ...) so rows show up
            // while loading goes on.
            if (i % 7 == 0) {
                this.adapter.activity.runOnUiThread(new NotifyRunnable(this));
            }
        }

        // Re-sorted only when the default mode is still active after the loop.
        if (this.adapter.sortMode == 1) {
            Collections.sort(this.adapter.apps, AppLockApplication.defaultComparator);
        }

        return null;
    }

    protected void refreshList(Void result) {
        // When the user switched to another sort meanwhile, that sort's own refresh is kept.
        if (this.adapter.sortMode == 1) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadApps(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        refreshList(result);
    }
}
