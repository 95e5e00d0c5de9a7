package com.fenlavia.applock.vault.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.service.AppLockManager;
import com.fenlavia.applock.vault.service.TimeLockService;
import com.fenlavia.applock.vault.service.VisitorVaultService;
import com.fenlavia.applock.vault.service.WifiLockInfoService;
import com.fenlavia.applock.vault.service.WifiLockManagerService;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.ui.adapter.AppPagerAdapter;
import com.fenlavia.applock.vault.ui.adapter.InputListener;
import com.fenlavia.applock.vault.util.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app chooser: pages of app icons with dots; a tap locks or unlocks an app for the lock the
 * extras name. app_list_flag: none = app lock, 1 = time lock (ext_time_id), 2 = Wi-Fi lock
 * (ext_wifi_id), 3 = user lock. For 1 and 2 without an id (a lock still being edited) the picks
 * are only counted and handed back through AppLockApplication.setSelectedApps on finish.
 */
public class ChooseAppsActivity extends BaseActivity {

    Context context;
    List<CommLockInfo> appList;
    List<CommLockInfo> lockedList = new ArrayList<>();
    List<CommLockInfo> unlockedList = new ArrayList<>();
    InputListener pageListener;
    Handler handler;
    AppPagerAdapter pagerAdapter;
    ViewPager viewPager;
    List<ImageView> pointViews = new ArrayList<>();
    TextView selectedCountText;
    int selectedCount;
    /** True when the picks go back to the editing screen instead of a store. */
    boolean returnsSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_apps);
        context = this;
        handler = new AppLockHandler(this);
        viewPager = findViewById(R.id.vp_apps);
        selectedCountText = findViewById(R.id.tv_selected_count);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("model_name"));

        // Must run before the split below. It sets both appList and pageListener, and the count
        // check reads pageListener.
        loadApps(getIntent().getIntExtra("app_list_flag", 0));
        for (CommLockInfo info : appList) {
            if (info.getIsLocked()) {
                lockedList.add(info);
            } else {
                unlockedList.add(info);
            }
        }
        // The count starts at the number of apps already locked for this lock.
        selectedCount = lockedList.size();
        selectedCountText.setText(selectedCount + "");
        // Only the user lock's listener and that of a lock being edited keep the count.
        if (!(pageListener instanceof ChooseAppsLockListener || pageListener instanceof ChooseAppsCountListener)) {
            ((View) selectedCountText.getParent()).setVisibility(View.GONE);
        }

        // Started only after appList and both split lists are filled.
        new AppLockPagerLoadThread(this).start();
    }

    /** Reads the apps with their state for the lock being chosen for, and picks the listener. */
    private void loadApps(int flag) {
        // -1 means no id was passed, which is the case for a lock still being edited and not yet
        // stored.
        long timeId = getIntent().getLongExtra("ext_time_id", -1);
        long wifiId = getIntent().getLongExtra("ext_wifi_id", -1);
        // Branches with an id come first. Flags 1 and 2 without an id fall to the editing branch,
        // and any other flag, 0 included, falls to the app lock.
        if (flag == 1 && timeId != -1) {
            TimeLockService timeLockService = new TimeLockService(this);
            appList = timeLockService.getAppLockStatus(timeId);
            pageListener = new LockChoiceListener(this, timeLockService, timeLockService.getById(timeId));
        } else if (flag == 2 && wifiId != -1) {
            WifiLockManagerService wifiLockService = new WifiLockManagerService(this);
            appList = wifiLockService.getAppLockStatus(wifiId);
            pageListener = new WifiLockListener(this, wifiLockService.getManagerById(wifiId),
                    new WifiLockInfoService(this));
        } else if (flag == 3) {
            VisitorVaultService visitorService = new VisitorVaultService(this);
            appList = visitorService.getLockedApps();
            pageListener = new ChooseAppsLockListener(this, visitorService);
        } else if (flag == 1 || flag == 2) {
            // finish() hands appList back only when this is set.
            returnsSelection = true;
            // The picks made so far for the lock being edited, else every app unpicked.
            appList = AppLockApplication.getInstance().getSelectedApps();
            // On first open nothing has been handed back, so every app starts unpicked. On later
            // opens the marks from the last finish carry over because the same list comes back.
            if (appList == null) {
                AppLockManager appLockManager = new AppLockManager(this);
                appLockManager.init();
                appList = appLockManager.getAllCommLockInfos();
                for (CommLockInfo info : appList) {
                    info.setIsLocked(false);
                }
            }
            pageListener = new ChooseAppsCountListener(this);
        } else {
            AppLockManager appLockManager = new AppLockManager(this);
            appLockManager.init();
            appList = appLockManager.getAllCommLockInfos();
            // Only this branch sorts here. The time and Wi-Fi lists come back already sorted from
            // their services.
            Collections.sort(appList, AppLockApplication.defaultComparator);
            pageListener = new AppLockCallback(this, appLockManager);
        }
    }

    /** One dot per page, the first white and the others green. */
    void initPagerPoints(int count) {
        LinearLayout pointLayout = findViewById(R.id.layout_point);
        pointLayout.removeAllViews();
        // A fresh list, so after a reload the dot indices match the page indices.
        pointViews = new ArrayList<>();
        int width = DensityUtils.dpToPx(this, 24);
        int height = DensityUtils.dpToPx(this, 16);
        for (int i = 0; i < count; i++) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The white dot marks the page shown, which starts as page 0.
            img.setImageResource(i == 0 ? R.drawable.pager_point_white : R.drawable.pager_point_green);
            pointLayout.addView(img, new LinearLayout.LayoutParams(width, height));
            pointViews.add(img);
        }
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
        super.onClickEvent(view);
    }

    @Override
    public void finish() {
        // Every exit goes through finish(), the back button's included, so the picks are handed
        // back however the screen is left.
        if (returnsSelection) {
            AppLockApplication.getInstance().setSelectedApps(appList);
        }
        super.finish();
    }
}
