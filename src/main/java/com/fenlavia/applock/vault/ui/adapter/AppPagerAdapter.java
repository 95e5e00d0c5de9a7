/*
 * Splits appList into pages of rows × COLUMNS apps and builds each page's grid when the ViewPager
 * asks for it. Each app shows its icon, its name and a lock badge. The CommLockInfo objects are
 * shared with the caller's locked and unlocked lists. A tap flips the object's lock flag, moves it
 * from one list to the other and reports the package name through InputListener, so the caller
 * sees the change in its own lists. Pages are not rebuilt on a tap; only the tapped item's badge
 * is updated in place.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.CommLockInfo;

import java.util.List;

/**
 * Pages of app icons for the app chooser, each a grid of {@link #COLUMNS} columns and the given
 * number of rows. A tap on an app toggles its lock, moves it between the locked and unlocked
 * lists and tells the listener. Built off the UI thread, so views are made in instantiateItem.
 */
public class AppPagerAdapter extends PagerAdapter implements View.OnClickListener {

    static final int COLUMNS = 4;

    final Context context;
    final List<CommLockInfo> appList;
    final List<CommLockInfo> lockedList;
    final List<CommLockInfo> unlockedList;
    final InputListener listener;
    final int pageSize;

    public AppPagerAdapter(Context context, List<CommLockInfo> appList, List<CommLockInfo> lockedList,
            List<CommLockInfo> unlockedList, InputListener listener, int rows) {
        this.context = context;
        this.appList = appList;
        this.lockedList = lockedList;
        this.unlockedList = unlockedList;
        this.listener = listener;
        // Apps per page: for example, 3 rows give 12.
        this.pageSize = rows * COLUMNS;
    }

    public int getPageCount() {
        // Ceiling division: 13 apps with 12 per page give (13 + 11) / 12 = 2 pages, and an empty
        // list gives 0 pages.
        return (appList.size() + pageSize - 1) / pageSize;
    }

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        PackageManager pm = context.getPackageManager();
        View page = inflater.inflate(R.layout.item_app_grid, container, false);
        GridLayout grid = page.findViewById(R.id.gv_apps);
        // The index range of this page stops at the end of the list: with 13 apps and 12 per page,
        // page 1 covers only index 12.
        int end = Math.min(appList.size(), (position + 1) * pageSize);
        for (int i = position * pageSize; i < end; i++) {
            CommLockInfo info = appList.get(i);
            View item = inflater.inflate(R.layout.item_app, grid, false);
            ImageView icon = item.findViewById(R.id.iv_icon);
            TextView name = item.findViewById(R.id.tv_name);
            ApplicationInfo appInfo = info.getAppInfo();
            try {
                // When the info carries no ApplicationInfo, it is looked up by package name. A
                // package the system cannot find falls to the catch, which keeps the layout's icon
                // and shows the package name as the label.
                if (appInfo == null) {
                    appInfo = pm.getApplicationInfo(info.getPackageName(), 0);
                }
                icon.setImageDrawable(pm.getApplicationIcon(appInfo));
                name.setText(pm.getApplicationLabel(appInfo));
            } catch (PackageManager.NameNotFoundException e) {
                name.setText(info.getPackageName());
            }
            item.findViewById(R.id.iv_lock).setVisibility(info.getIsLocked() ? View.VISIBLE : View.INVISIBLE);
            // The tag carries the info to onClick, which reads and updates it there.
            item.setTag(info);
            item.setOnClickListener(this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(item, params);
        }
        // The page view itself is returned as the key object, which is why isViewFromObject
        // compares by identity.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** A tap on an app of a page. */
    @Override
    public void onClick(View item) {
        CommLockInfo info = (CommLockInfo) item.getTag();
        boolean locked = !info.getIsLocked();
        info.setIsLocked(locked);
        item.findViewById(R.id.iv_lock).setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
        if (locked) {
            unlockedList.remove(info);
            lockedList.add(info);
            listener.onAdded(info.getPackageName());
        } else {
            lockedList.remove(info);
            unlockedList.add(info);
            listener.onRemoved(info.getPackageName());
        }
    }
}
