/*
 * A screen that creates or edits a time lock: four cyclic wheels pick the start and end, seven day
 * views and a repeat switch edit weekDays, and a line shows how many apps go with the lock.
 * onCreate loads the lock for the given id, or falls back to 00:00–23:59 on every day, and then
 * clears the application's shared app selection. Each onResume counts the apps again, and Done
 * saves only when that count is above zero. The day, switch and wheel listeners are separate
 * classes built with this activity.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.data.TimeManagerInfo;
import com.fenlavia.applock.vault.service.TimeLockService;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.ui.widget.SwitchButton;
import com.fenlavia.applock.vault.util.PasswordCipher;
import com.fenlavia.applock.vault.util.ToastUtils;
import com.fenlavia.applock.vault.widget.WheelView;
import com.fenlavia.applock.vault.widget.adapter.WheelArrayAdapter;

import java.util.List;
import java.util.Locale;

/**
 * @description 时间锁编辑界面: start and end time on four wheels (stored as minutes of the day), the
 * repeat weekdays (index 0 = Monday … 6 = Sunday, '1' chosen) and the apps to lock. With the Long
 * extra "lock_time_id" it edits that lock; its apps are then changed in the chooser directly.
 */
public class TimeLockEditActivity extends BaseActivity {
	private TimeLockEditActivity activity;
	private TimeLockService timeLockService;
	private TimeManagerInfo editInfo;// the lock being edited, null for a new one
	private WheelView startHourWheel, startMinWheel, endHourWheel, endMinWheel;
	private final TextView[] dayViews = new TextView[7];
	private View weekLayout;
	private SwitchButton repeatSwitch;
	private CompoundButton.OnCheckedChangeListener repeatListener;
	private TextView appNumText;
	int appCount;
	/**
	 * Default for a new lock is every day chosen; onCreate replaces it with the stored string of
	 * an edited lock.
	 */
	char[] weekDays = "1111111".toCharArray();

	/**
	 * Zero-padded labels, so numbers(24) gives "00" to "23" and an item's index equals the value
	 * it shows.
	 */
	private static String[] numbers(int count) {
		String[] texts = new String[count];
		for (int i = 0; i < count; i++) {
			texts[i] = String.format(Locale.US, "%02d", i);
		}
		return texts;
	}

	/**
	 * current is the index to show first; cyclic lets 59 scroll on to 00.
	 */
	private WheelView setupWheel(int id, String[] texts, int current) {
		WheelView wheelView = (WheelView) findViewById(id);
		WheelArrayAdapter<String> adapter = new WheelArrayAdapter<String>(activity, texts);
		adapter.setItemResource(R.layout.item_wheel_wifi);
		adapter.setItemTextResource(R.id.tv_text);
		wheelView.setViewAdapter(adapter);
		wheelView.setCyclic(true);
		wheelView.setCurrentItem(current, false);
		wheelView.addChangingListener(new TimeLockWheelScrollListener(activity));
		wheelView.addChangingListener(new TimeLockWheelChangeListener(activity));
		wheelView.addClickingListener(new TimeLockWheelSelectListener(activity));
		wheelView.addScrollingListener(new TimeLockWheelStateListener(activity));
		return wheelView;
	}

	/**
	 * Wheel indices are the hour and minute themselves, so 07:30 gives 7 * 60 + 30 = 450.
	 */
	private long startMinutes() {
		return startHourWheel.getCurrentItem() * 60 + startMinWheel.getCurrentItem();
	}

	private long endMinutes() {
		return endHourWheel.getCurrentItem() * 60 + endMinWheel.getCurrentItem();
	}

	/** Redraws the seven days; with no day chosen the repeat switch shows off (checked). */
	void updateState() {
		boolean anyDay = false;
		for (int i = 0; i < 7; i++) {
			dayViews[i].setBackgroundResource(weekDays[i] == '1' ? R.drawable.time_week_check : R.drawable.time_week_bg);
			anyDay |= weekDays[i] == '1';
		}
		if (!anyDay) {
			// The listener is taken off while the switch is set in code, so repeatListener does
			// not run for this change; it is put back right after.
			repeatSwitch.setOnCheckedChangeListener(null);
			repeatSwitch.setChecked(true);
			repeatSwitch.setOnCheckedChangeListener(repeatListener);
			weekLayout.setVisibility(View.GONE);
		}
	}

	/** Shows the weekday row; with no day chosen every day is chosen. */
	void enableRepeat() {
		// If every day was cleared, turning repeat back on restores all seven days instead of
		// leaving repeat on with no day.
		if (new String(weekDays).indexOf('1') < 0) {
			weekDays = "1111111".toCharArray();
		}
		weekLayout.setVisibility(View.VISIBLE);
	}

	/** Hides the weekday row (the switch listener has cleared the days). */
	void disableRepeat() {
		weekLayout.setVisibility(View.GONE);
		updateState();
	}

	/**
	 * 刷新应用个数的显示: a new lock counts the chooser's picks, an edited one its stored apps.
	 */
	private void refreshAppCount() {
		// Reset first so that repeated onResume calls do not add to the old count.
		appCount = 0;
		if (editInfo != null) {
			appCount = timeLockService.getLockedApps(editInfo).size();
		} else {
			// For a new lock, only entries marked locked count; a null list, as after onCreate,
			// gives 0.
			List<CommLockInfo> lockedApps = AppLockApplication.getInstance().getSelectedApps();
			if (lockedApps != null) {
				for (CommLockInfo info : lockedApps) {
					if (info.getIsLocked()) {
						++appCount;
					}
				}
			}
		}
		appNumText.setText(String.format(getResources().getString(R.string.time_edit_apps), appCount));
	}

	/**
	 * 保存时间锁: a new lock is inserted and gets the picked apps; an edited one is updated.
	 */
	private void saveTimeLock() {
		// editInfo null means insert a new, enabled lock; otherwise the same object is changed and
		// updated.
		TimeManagerInfo info = editInfo;
		if (info == null) {
			info = new TimeManagerInfo(null, startMinutes(), endMinutes(), new String(weekDays), true);
			timeLockService.insert(info);
		} else {
			info.setStartTime(startMinutes());
			info.setEndTime(endMinutes());
			info.setWeekDays(new String(weekDays));
			timeLockService.updateInfo(info);
		}
		// Every picked app marked locked is tied to info, for new and edited locks alike; a null
		// list adds nothing.
		List<CommLockInfo> lockedApps = AppLockApplication.getInstance().getSelectedApps();
		if (lockedApps != null) {
			for (CommLockInfo app : lockedApps) {
				if (app.getIsLocked()) {
					timeLockService.lockApp(app.getPackageName(), info);
				}
			}
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_enter_app:
			Intent intent = new Intent(activity, ChooseAppsActivity.class);
			intent.putExtra("app_list_flag", 1);
			// The chosen range goes to the chooser as model_name, built from the current wheel
			// positions.
			intent.putExtra("model_name", PasswordCipher.formatTime(startMinutes()) + "-" + PasswordCipher.formatTime(endMinutes()));
			if (editInfo != null) {
				intent.putExtra("ext_time_id", editInfo.getId());
			}
			startActivity(intent);
			break;
		case R.id.btn_done:
			// appCount is the value from the last refreshAppCount, so a lock with no apps is
			// refused with a toast.
			if (appCount == 0) {
				ToastUtils.show(R.string.lock_done_none);
			} else {
				saveTimeLock();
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
		setContentView(R.layout.activity_timelock_edit);
		activity = this;
		timeLockService = new TimeLockService(activity);
		// -1 marks a new lock; an id that getById does not find also leaves editInfo null, so a
		// new lock is made.
		long id = getIntent().getLongExtra("lock_time_id", -1);
		if (id != -1) {
			editInfo = timeLockService.getById(id);
		}
		long start = 0;
		// 23 * 60 + 59 = 1439 minutes, i.e. 23:59.
		long end = 23 * 60 + 59;
		if (editInfo != null) {
			start = editInfo.getStartTime();
			end = editInfo.getEndTime();
			weekDays = editInfo.getWeekDays().toCharArray();
		}
		// Division and remainder split minutes back into wheel indices: 450 gives 7 and 30.
		startHourWheel = setupWheel(R.id.wv_start_hour, numbers(24), (int) (start / 60));
		startMinWheel = setupWheel(R.id.wv_start_min, numbers(60), (int) (start % 60));
		endHourWheel = setupWheel(R.id.wv_end_hour, numbers(24), (int) (end / 60));
		endMinWheel = setupWheel(R.id.wv_end_min, numbers(60), (int) (end % 60));

		int[] dayIds = {R.id.tv_week_0, R.id.tv_week_1, R.id.tv_week_2, R.id.tv_week_3, R.id.tv_week_4,
				R.id.tv_week_5, R.id.tv_week_6};
		for (int i = 0; i < 7; i++) {
			dayViews[i] = (TextView) findViewById(dayIds[i]);
			dayViews[i].setOnClickListener(new TimeLockDayClickListener(activity, i));
		}
		weekLayout = findViewById(R.id.layout_week);
		repeatSwitch = (SwitchButton) findViewById(R.id.sb_repeat);
		repeatListener = new TimeLockSwitchListener(activity);
		// Unchecked means repeat on.
		repeatSwitch.setChecked(false);
		repeatSwitch.setOnCheckedChangeListener(repeatListener);
		// Runs after the switch is set, so an edited lock stored with no day chosen shows the
		// switch off and hides the day row.
		updateState();
		appNumText = (TextView) findViewById(R.id.tv_app_num);
		// Starts the shared selection empty, so a new lock counts only apps picked from this
		// screen.
		AppLockApplication.getInstance().setSelectedApps(null);
	}

	@Override
	protected void onResume() {
		// Runs on every return, including from the chooser, so the count includes the new picks.
		refreshAppCount();
		super.onResume();
	}
}
