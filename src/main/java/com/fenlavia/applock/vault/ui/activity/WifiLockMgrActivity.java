package com.fenlavia.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.service.WifiLockInfoService;
import com.fenlavia.applock.vault.service.WifiLockManagerService;
import com.fenlavia.applock.vault.ui.BaseActivity;

/**
 * @description wifi锁主界面: the Wi-Fi locks with their app counts and on/off switches (checked =
 * off). Adding one asks to turn Wi-Fi on first when it is off.
 */
public class WifiLockMgrActivity extends BaseActivity {
	WifiLockAdapter adapter;
	WifiLockManagerService wifiLockService;
	WifiLockInfoService lockAppManager;
	Context context;
	CompoundButton.OnCheckedChangeListener switchListener = new WifiSwitchCheckListener(this);
	ListView listView;
	View layoutNone;// 没有记录的提示

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_add_wifilock:
		// The button on the empty-list hint adds a lock, just like the add button.
		case R.id.btn_none:
			addWifiLock();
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
		setContentView(R.layout.activity_wifilock_mgr);
		context = this;
		wifiLockService = new WifiLockManagerService(this);
		lockAppManager = new WifiLockInfoService(this);
		listView = (ListView) findViewById(R.id.listview);
		layoutNone = findViewById(R.id.layout_none);
	}

	@Override
	protected void onResume() {
		// Reloaded on every resume, so a lock added in the edit screen shows up here.
		adapter = new WifiLockAdapter(this, this, wifiLockService.getAllManagers());
		listView.setAdapter(adapter);
		// The touch listener is set again on every resume, together with the rebuilt adapter.
		listView.setOnTouchListener(new WifiListTouchListener(this));
		// INVISIBLE rather than GONE keeps the hint's space in the layout.
		layoutNone.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.INVISIBLE);
		super.onResume();
	}

	/**
	 * The saved networks can only be read with Wi-Fi on, so an off Wi-Fi is offered to be turned on.
	 */
	private void addWifiLock() {
		if (!wifiLockService.isWifiEnabled()) {
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			// The content is replaced only after show(), because AlertDialog installs its own
			// layout when it is shown.
			dialog.show();
			dialog.getWindow().setContentView(R.layout.dialog_wifi_enable);
			dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new WifiEnableClickListener(this, dialog));
			dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new WifiDialogCancelListener(this, dialog));
			dialog.setOnDismissListener(new WifiDialogDismissNoop(this));
			// Stops here: the edit screen opens only once Wi-Fi is on.
			return;
		}
		startActivity(new Intent(this, WifiLockEditActivity.class));
	}
}
