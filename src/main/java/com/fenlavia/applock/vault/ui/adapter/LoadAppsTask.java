package com.fenlavia.applock.vault.ui.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.data.CommLockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Resolves ApplicationInfo for every listed app off the UI thread and drops packages that cannot
 * be found or have no icon.
 */
class LoadAppsTask extends AsyncTask<Void, Void, Void> {
    final AppLockAdapter adapter;
    // The background work changes this copy only; the list the UI reads is replaced on the UI thread.
    final List<CommLockInfo> apps;

    LoadAppsTask(AppLockAdapter adapter) {
        this.adapter = adapter;
        this.apps = new ArrayList<>(adapter.apps);
    }

    protected Void loadApps(Void... params) {
        for (int i = 0; i < this.apps.size(); i++) {
            CommLockInfo lockAppInfo = this.apps.get(i);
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
                this.apps.remove(lockAppInfo);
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
            Collections.sort(this.apps, AppLockApplication.defaultComparator);
        }

        return null;
    }

    protected void refreshList(Void result) {
        // The loaded list is shown; when the user switched to another sort meanwhile, that sort's
        // order is kept and only the dropped apps leave it.
        if (this.adapter.sortMode == 1) {
            this.adapter.apps = this.apps;
        } else {
            this.adapter.apps.retainAll(this.apps);
        }
        this.adapter.notifyDataSetChanged();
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
