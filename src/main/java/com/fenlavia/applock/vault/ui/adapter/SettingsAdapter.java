/*
 * Builds the settings list from SettingItem entries. Each item's type picks what its row shows: 0
 * is a toggle row, 1 a plain tappable row, 2 a tappable row with detail text, 3 an inert row and 4
 * a section header. Toggle states are read from the application object by item key. The row with
 * key 25 shows the stored leave time. The adapter also serves as the owner for the helper
 * listeners, which reach its activity, app and leaveTimeOptions fields. It opens the password
 * check, secret config and device admin screens, and the leave-time wheel dialog.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.Switch;
import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.model.SettingItem;
import com.fenlavia.applock.vault.service.DeviceMyReceiver;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.ui.activity.GestureCheckActivity;
import com.fenlavia.applock.vault.ui.activity.NumberCheckActivity;
import com.fenlavia.applock.vault.ui.activity.SecretConfig;
import com.fenlavia.applock.vault.widget.OnWheelChangedListener;
import com.fenlavia.applock.vault.widget.WheelView;
import com.fenlavia.applock.vault.widget.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends BaseAdapter {
	BaseActivity activity;
	private List<SettingItem> items;
	private LayoutInflater inflater;
	AppLockApplication app;

	String filter = "";
	/**
	 * The order here is the wheel order. The stored leave time is matched against these exact
	 * strings to find the starting wheel position.
	 */
	List<String> leaveTimeOptions;

	public SettingsAdapter(BaseActivity activity, List<SettingItem> items) {
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(this.activity);
		this.app = AppLockApplication.getInstance();

		leaveTimeOptions = new ArrayList<>();
		leaveTimeOptions.add(activity.getString(R.string.pwdsetting_advance_allowleavetime_detail_10second));
		leaveTimeOptions.add(activity.getString(R.string.pwdsetting_advance_allowleavetime_detail_30second));
		leaveTimeOptions.add(activity.getString(R.string.pwdsetting_advance_allowleavetime_detail_1minute));
		leaveTimeOptions.add(activity.getString(R.string.pwdsetting_advance_allowleavetime_detail_2minute));
		leaveTimeOptions.add(activity.getString(R.string.pwdsetting_advance_allowleavetime_detail_5minute));
	}

	/**
	 * Expects getView to have stored a SettingViewHolder in the view's tag. Rows are recycled, so
	 * each case resets the visibility and click handler it relies on.
	 */
	private void bindView(View view, int position) {
		SettingViewHolder holder = (SettingViewHolder) view.getTag();
		SettingItem item = items.get(position);
		holder.nameText.setText(item.getTitleId());
		switch (item.getType()) {
			case 0:
				holder.toggleSwitch.setVisibility(View.VISIBLE);
				holder.detailText.setVisibility(View.GONE);
				holder.itemLayout.setOnClickListener(new SettingClickListener(this, item, holder));
				bindSwitch(holder.toggleSwitch, item);
				holder.titleLayout.setVisibility(View.GONE);
				break;
			case 1:
				holder.toggleSwitch.setVisibility(View.GONE);
				holder.detailText.setVisibility(View.GONE);
				holder.itemLayout.setOnClickListener(new SettingClickListener(this, item, holder));
				holder.titleLayout.setVisibility(View.GONE);
				break;
			case 2:
				holder.toggleSwitch.setVisibility(View.GONE);
				holder.detailText.setVisibility(View.VISIBLE);
				holder.itemLayout.setOnClickListener(new SettingClickListener(this, item, holder));
				holder.titleLayout.setVisibility(View.GONE);
				break;
			case 3:
				holder.toggleSwitch.setVisibility(View.GONE);
				holder.detailText.setVisibility(View.GONE);
				// Types 3 and 4 clear the click handler so a recycled row does not keep a listener
				// from an earlier clickable item.
				holder.itemLayout.setOnClickListener(null);
				holder.titleLayout.setVisibility(View.GONE);
				break;
			case 4:
				holder.detailText.setVisibility(View.GONE);
				holder.itemLayout.setOnClickListener(null);
				holder.titleLayout.setVisibility(View.VISIBLE);
				holder.titleText.setText(item.getTitleId());

				// The first header hides its divider with INVISIBLE, which keeps the line's space
				// so the header height stays the same.
				if (position == 0) {
					holder.titleLine.setVisibility(View.INVISIBLE);
				} else {
					holder.titleLine.setVisibility(View.VISIBLE);
				}
				break;
		}
		// Applies by key, whatever the row type. The detail text is visible only when the type
		// made it so.
		if (item.getKey() == 25) {
			String leaveTime = app.getLeaveTime();
			holder.detailText.setText(leaveTime);
		}
	}

	/**
	 * Keys with no case leave the switch off. Key 1 is inverted: the switch is on when locking for
	 * everyone is off.
	 */
	private void bindSwitch(Switch toggle, SettingItem item) {
		boolean isOn = false;
		switch (item.getKey()) {
			case 21:
				isOn = app.isFaceDetectionEnabled();
				break;
			case 22:
				isOn = app.isTouchSolutionEnabled();
				break;
			case 23:
				isOn = AppStatus.isNewAppTipsEnabled();
				break;
			case 24:
				isOn = app.isLeaveOn();
				break;
			case 1:
				isOn = !app.isLockForEveryone();
				break;
		}

		toggle.setChecked(isOn);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return getSettingItem(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Toggle rows get view type 0 and every other row gets 1. Both values stay below
	 * getViewTypeCount's 2, and the list only hands back recycled views of the same type.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = getSettingItem(position).getType();
		if (type == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	public SettingItem getSettingItem(int position) {
		return items.get(position);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_setting, null);
			SettingViewHolder holder = new SettingViewHolder(this);
			holder.itemLayout = convertView.findViewById(R.id.layout_item);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_set_name);
			holder.detailText = (TextView) convertView.findViewById(R.id.tv_set_detail);
			holder.toggleSwitch = (Switch) convertView.findViewById(R.id.iv_onoff);
			holder.titleLayout = convertView.findViewById(R.id.layout_title);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_set_title);
			holder.titleLine = convertView.findViewById(R.id.title_line);
			convertView.setTag(holder);
		}
		bindView(convertView, position);
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}


	/**
	 * Opens the number or gesture check screen to match the current password kind. The
	 * change_password extra set to true marks the visit as a password change.
	 */
	final void startPasswordChange() {
		Intent changePass;
		if (AppStatus.isNumberPassword()) {
			changePass = new Intent(activity, NumberCheckActivity.class);
		} else {
			changePass = new Intent(activity, GestureCheckActivity.class);
		}

		changePass.putExtra("change_password", true);
		activity.startActivity(changePass);
	}

	final void openSecretConfig() {
		Intent secretConfig = new Intent(activity, SecretConfig.class);
		activity.startActivity(secretConfig);
	}

	/**
	 * Shows the dialog before setting its window content. AlertDialog installs its own layout when
	 * it is first created, so content set earlier would be replaced.
	 */
	final void showLeaveTimeDialog() {
		final AlertDialog dialog = (new AlertDialog.Builder(activity)).create();
		dialog.show();

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(R.layout.dialog_setleavetime);

		final WheelView wv = (WheelView) dialogWindow.findViewById(R.id.wv_leavetime);
		TextView tv = (TextView) dialogWindow.findViewById(R.id.update_title);
		tv.setText(R.string.setleavetimetitle);
		// preselect the stored leave time, or the first option if it is not in the list
		int selection = 0;
		String leaveTime = app.getLeaveTime();
		// Example: if the stored leave time equals the third option, selection becomes 2. With no
		// match the wheel starts at index 0.
		for (int i = 0; i < leaveTimeOptions.size(); i++) {
			if (leaveTime.equals(leaveTimeOptions.get(i))) {
				selection = i;
				break;
			}
		}
		WheelAdapter wheelAdapter = new LeaveTimeAdapter(this, activity.getApplicationContext());
		LeaveTimeClickListener listener = new LeaveTimeClickListener(this);

		OnWheelChangedListener onWheelChangedListener = new LeaveTimeChangedListener(this);

		wheelAdapter.setItemResource(R.layout.item_wheel_leavetime);
		wheelAdapter.setItemTextResource(R.id.tv_text);

		wv.setViewAdapter(wheelAdapter);
		// Cyclic mode wraps the wheel, so scrolling past the last option comes back to the first.
		wv.setCyclic(true);

		// The change listener saves and broadcasts each new position. The click listener only
		// scrolls to the tapped item, which then reaches the change listener.
		wv.addChangingListener(onWheelChangedListener);
		wv.addClickingListener(listener);

		wv.setCurrentItem(selection, false);

		ImageView closeImageView = (ImageView) dialogWindow.findViewById(R.id.updateclose);
		// Both the close icon and any other dismissal refresh the list, so the row with key 25
		// shows the newly chosen leave time.
		closeImageView.setOnClickListener(new DismissDialogClickListener(this, dialog));

		dialog.setOnDismissListener(new SettingsDismissListener(this));
	}

	public void promptDeviceAdmin() {
		requestDeviceAdmin();
	}

	/**
	 * Opens the system screen that asks the user to activate DeviceMyReceiver as a device
	 * administrator, with the explanation text shown to the user.
	 */
	public void requestDeviceAdmin() {
		ComponentName mDeviceAdmin = new ComponentName(activity, DeviceMyReceiver.class);
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mDeviceAdmin);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getString(R.string.pwdsetting_advance_uninstallapp_detail));
        activity.startActivity(intent);
	}
}
