/*
 * Backs the list of apps that can be locked. Rows come from the AppLockManager lock list, and each
 * row shows the app's icon, its label and a lock checkbox. Construction loads the list, then
 * LoadAppsTask fills in each entry's ApplicationInfo in the background and swaps in the filtered,
 * sorted list. A row click goes to AppLockClickListener, which locks or unlocks through the
 * AppLockListener callback. setSortMode either reorders the rows in place or reloads them.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.service.AppLockManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLockAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Resources resources;
    PackageManager packageManager;
    AppLockManager appLockManager;
    /**
     * The rows shown, in display order; setSortMode may sort this list in place and LoadAppsTask
     * may replace it.
     */
    List<CommLockInfo> apps;
    AppLockCallback listener;
    private Comparator<CommLockInfo> nameComparator;
    private Comparator<CommLockInfo> installComparator;
    /**
     * 1 is the default order from the lock list, 2 orders by label and 3 by first install time;
     * LoadAppsTask reads it to decide whether its result may replace the list.
     */
    int sortMode;
    Activity activity;

    public AppLockAdapter(Activity activity) {
        nameComparator = new NameComparator(this);
        this.installComparator = new InstallTimeComparator(this);
        // Set before init because the load started there reads sortMode.
        sortMode = 1;

        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.resources = activity.getResources();

        init();
    }

    private void init() {
        // packageManager and apps must be set before loadAppInfo, since the task copies apps and
        // queries packageManager off the UI thread.
        this.packageManager = this.activity.getPackageManager();
        this.appLockManager = new AppLockManager(this.activity);
        this.appLockManager.initLockList();
        this.apps = appLockManager.getLockInfoList();

        this.loadAppInfo();
        listener = new AppLockListener(this);
    }

    /**
     * Returns true when this app's GET_USAGE_STATS app-op is anything other than MODE_ALLOWED, for
     * example MODE_DEFAULT or MODE_IGNORED, and also when its own package cannot be looked up.
     */
    public static boolean isUsageAccessMissing(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            return (mode != AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    private void loadAppInfo() {
        // Each call starts a new task over a copy of the current apps list, and its result arrives
        // later in onPostExecute.
        new LoadAppsTask(this).execute();
    }

    @SuppressLint("InflateParams")
    private View createItemView() {
        View convertView = this.inflater.inflate(R.layout.item_applock, null);

        AppLockHolder holder = new AppLockHolder(this);
        holder.row = convertView.findViewById(R.id.layout_item);
        holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        holder.title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.detail = (TextView) convertView.findViewById(R.id.tv_detail);
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.iv_lock);

        // The holder is stored on the view so recycled rows skip the findViewById lookups.
        convertView.setTag(holder);

        return convertView;
    }

    public CommLockInfo getApp(int position) {
        return apps.get(position);
    }

    public void recordLockEvent(String action, String pkg) {
        Map<String, String> map = new HashMap<>();
        map.put("pkg", pkg);
    }

    public void setSortMode(int mode) {
        this.sortMode = mode;

        // With no list, only the mode is kept and no reload or refresh happens.
        if (this.apps == null) {
            return;
        }

        switch (mode) {
            case 1:
                // Mode 1 takes the list afresh from the manager and reloads it, so the default
                // order comes from LoadAppsTask's sort when it finishes.
                this.apps = appLockManager.getLockInfoList();
                this.loadAppInfo();
                break;
            case 2:
                // Sorts the current list in place; an entry without ApplicationInfo compares as
                // equal to every other entry.
                Collections.sort(this.apps, nameComparator);
                break;
            case 3:
                Collections.sort(this.apps, installComparator);
                break;
            // An unknown mode is still stored and triggers a refresh, but the order stays as it
            // is.
            default:
                break;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return getApp(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is sorted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the layout if necessary
        if (convertView == null) {
            convertView = createItemView();
        }

        AppLockHolder holder = (AppLockHolder) convertView.getTag();
        CommLockInfo lockAppInfo = getApp(position);
        ApplicationInfo appInfo = lockAppInfo.getAppInfo();
        // The ApplicationInfo is null until LoadAppsTask has set it, so the icon and label are
        // filled only after loading.
        if (appInfo != null) {
            holder.icon.setImageDrawable(packageManager.getApplicationIcon(appInfo));
            holder.title.setText(packageManager.getApplicationLabel(appInfo));
        }

        // Update the checkbox status
        holder.checkBox.setChecked(lockAppInfo.getIsLocked());

        // The click listener reads the holder back from the row's tag to reach the checkbox.
        holder.row.setTag(holder);
        // A new listener is bound on each call so that a recycled row acts on the entry it now
        // shows.
        holder.row.setOnClickListener(new AppLockClickListener(this, lockAppInfo));

        return convertView;
    }

}
