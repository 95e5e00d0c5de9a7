/*
 * Lists the saved time locks and opens the edit screen to add one. onCreate only finds the list
 * view and the empty-state view. onResume loads the managers, fills the list, and shows the
 * empty-state layout when there are none. Because that load runs on every resume, a lock saved in
 * TimeLockEditActivity appears when this screen comes back.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.TimeManagerInfo;
import com.fenlavia.applock.vault.service.TimeLockService;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.util.AppConfig;

import java.util.List;

/**
 * @description 时间锁主界面
 */
public class TimeLockMgrActivity extends BaseActivity {
	TimeManagerAdapter adapter;// 数据适配器
	CompoundButton.OnCheckedChangeListener checkedChangeListener = new TimeLockMgrSwitchListener(this);
	TimeLockService timeLockStore;
	TimeLockMgrActivity activity;
	Context context;
	TimeLockService timeLockService;
	ListView listView;
	View layoutNone;// 没有记录的提示

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// The add button and the empty-state button both open the same edit screen.
		case R.id.btn_add_timelock:
			startEdit();
			break;
		case R.id.btn_none:
			startEdit();
			break;
		case R.id.btn_back:
			finish();
			break;
		}
		// Base handling runs after routing, for every id including those with no case here.
		super.onClickEvent(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timelock_mgr);
		activity = this;
		context = this;
		listView = (ListView) findViewById(R.id.listview);
		layoutNone = findViewById(R.id.layout_none);
	}

	@Override
	protected void onResume() {
		// 如果是中国, 换一张图片
		if (AppConfig.isChinese())
			((ImageView) findViewById(R.id.iv_tips)).setImageResource(R.drawable.time_pic_cn);

		// The store is rebuilt on every resume, so a lock added in the edit screen shows up when
		// this screen comes back; timeLockService is the same store.
		timeLockStore = new TimeLockService(activity);
		timeLockService = timeLockStore;
		// 加载数据
		List<TimeManagerInfo> managerList = timeLockStore.getAllTimeManagers();
		// 放入适配器加载控制组建逻辑后显示
		adapter = new TimeManagerAdapter(this,activity, managerList);
		listView.setAdapter(adapter);
		// A new touch listener is set on each resume and replaces the previous one.
		listView.setOnTouchListener(new TimeLockMgrTouchListener(this));
		// 没有数据的布局是否显示
		layoutNone.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.INVISIBLE);
		super.onResume();
	}

	/**
	 * 跳转页面, 添加时间锁
	 */
	private void startEdit() {
		// No result is awaited; the new lock shows up because onResume reloads the list when this
		// screen returns.
		Intent intent = new Intent(activity, TimeLockEditActivity.class);
		startActivity(intent);
	}

}
