/*
 * Creates a Wi-Fi lock: the user picks a saved network without a lock from a cyclic wheel, names
 * the lock, and picks apps in ChooseAppsActivity. The picked apps travel through the application's
 * shared selected-apps list. onCreate clears that list, and each onResume counts its locked
 * entries. Done saves one manager for the network and one lock info row per locked app, but only
 * when the count is above zero. If no network is left to offer, the screen closes at once.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.data.WIFILockInfo;
import com.fenlavia.applock.vault.data.WIFILockManager;
import com.fenlavia.applock.vault.service.WifiLockInfoService;
import com.fenlavia.applock.vault.service.WifiLockManagerService;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.util.ToastUtils;
import com.fenlavia.applock.vault.widget.WheelView;
import com.fenlavia.applock.vault.widget.adapter.WheelArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description wifi锁编辑界面
 */
public class WifiLockEditActivity extends BaseActivity {
	private WifiLockEditActivity activity;// 获取上下文
	private WheelView wheelView;// wifi轮盘
	private TextView appNumText;// 已选择的应用的个数
	int appCount;// 被选择应用的个数
	private EditText nameEdit;// 锁的名字
	private WifiLockManagerService wifiLockService;
	private List<CommLockInfo> lockedApps;// 被选择的应用
	private String[] ssidNames;// wifi的名字

	/**
	 * Keeps, in input order, only the SSIDs that no saved manager uses; for example, [Home, Work]
	 * with a Home lock saved gives [Work]. Duplicates in the input are kept.
	 */
	private List<String> filterNewSsids(List<String> ssids) {
		ArrayList<String> newSsids = new ArrayList<String>();
		List<WIFILockManager> managers = wifiLockService.getAllManagers();
		for (final String ssid : ssids) {
			boolean ssidNew = true;
			for (final WIFILockManager manager : managers) {
				// The match is exact and case-sensitive.
				if (manager.getSsidName().equals(ssid)) {
					ssidNew = false;
				}
			}
			if (ssidNew) {
				newSsids.add(ssid);
			}
		}
		return newSsids;
	}

	/**
	 * 刷新应用个数的显示
	 */
	private void refreshAppCount() {
		// This is reset first, so the count is not added onto the value from the previous resume.
		appCount = 0;
		// The list is null until apps are picked after onCreate cleared it, which leaves the count
		// at zero.
		lockedApps = AppLockApplication.getInstance().getSelectedApps();
		if (lockedApps != null) {
			for (CommLockInfo info : lockedApps) {
				if (info.getIsLocked()) {
					++appCount;
				}
			}
		}
		appNumText.setText(String.format(getResources().getString(R.string.time_edit_apps), appCount));
	}

	/**
	 * 给轮盘添加监听
	 * 
	 * @param wheelView
	 * @param string
	 */
	private void setupWheel(final WheelView wheelView, final String string) {
		wheelView.addChangingListener(new WifiWheelNoopListener(activity));
	}

	/**
	 * 初始化wife选择的轮盘
	 */
	private void initWheel() {
		List<String> configuredNetworks = null;
		// Any error while reading networks is treated like an empty list, and the screen closes.
		try {
			configuredNetworks = filterNewSsids(wifiLockService.getConfiguredWifiSsids());
		} catch (final Exception e) {
		}
		if (configuredNetworks == null || configuredNetworks.size() == 0) {
			// Returning skips the wheel setup, so wheelView and ssidNames are not assigned.
			finish();
			return;
		}
		ssidNames = new String[configuredNetworks.size()];
		int i = 0;
		for (final String single : configuredNetworks) {
			ssidNames[i] = single;
			++i;
		}
		wheelView = (WheelView) findViewById(R.id.wv_wifi);

		final WheelArrayAdapter<String> adapter = new WheelArrayAdapter<String>(activity, ssidNames);
		adapter.setItemResource(R.layout.item_wheel_wifi);
		adapter.setItemTextResource(R.id.tv_text);
		wheelView.setViewAdapter(adapter);
		// Cyclic lets scrolling wrap from the last network back to the first.
		wheelView.setCyclic(true);
		setupWheel(wheelView, "hour");

		// scrolling listener add
		wheelView.addChangingListener(new WifiWheelValueListener(activity));
		wheelView.addClickingListener(new WifiWheelClickListener(activity));
		wheelView.addScrollingListener(new WifiWheelScrollStateListener(activity));
	}

	/**
	 * 保存wifi锁
	 */
	private void saveWifiLock() {
		String nameString = "";
		if (nameEdit.getText() != null) {
			nameString = nameEdit.getText().toString();
		}
		// The wheel index maps straight into ssidNames, which are in the same order as the
		// adapter's items.
		final String ssidName = ssidNames[wheelView.getCurrentItem()];
		final WIFILockManager manager = new WIFILockManager();
		manager.setIsOn(true);
		manager.setLockName(nameString);
		manager.setSsidName(ssidName);
		WifiLockInfoService lockInfoService = new WifiLockInfoService(activity);
		// App rows are written only when the insert returns a positive id and a picked-apps list
		// exists.
		final long managerId = wifiLockService.insertManager(manager);
		if (managerId > 0 && lockedApps != null) {
			manager.setId(managerId);
			// Rows already tied to this manager id are deleted before saving.
			lockInfoService.deleteLockInfoByManager(manager);
			for (final CommLockInfo info : lockedApps) {
				if (info.getIsLocked()) {
					// The manager id is stored as text; for example, 7 becomes "7".
					lockInfoService.saveLockInfo(new WIFILockInfo(null, managerId + "", info
							.getPackageName()));
				}
			}
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_enter_app:
			final Intent intent = new Intent(activity, ChooseAppsActivity.class);
			// Mode 2 with the wheel's SSID as model name; the picks come back through the shared
			// list that onResume reads.
			intent.putExtra("app_list_flag", 2);
			intent.putExtra("model_name", ssidNames[wheelView.getCurrentItem()]);
			startActivity(intent);
			break;
		case R.id.btn_done:
			// appCount comes from the last onResume, so it counts apps picked in the chooser.
			if (appCount == 0) {
				ToastUtils.show(R.string.lock_done_none);
			} else {
				saveWifiLock();
				finish();
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		}
		super.onClickEvent(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifilock_edit);
		activity = this;
		wifiLockService = new WifiLockManagerService(activity);
		nameEdit = (EditText) findViewById(R.id.et_lockname);
		appNumText = (TextView) findViewById(R.id.tv_app_num);
		initWheel();
		// The list is cleared after the wheel is built, so each new edit starts with no apps and
		// onResume counts zero.
		AppLockApplication.getInstance().setSelectedApps(null);
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume and again on each return from the chooser.
		refreshAppCount();
		super.onResume();
	}
}
