package com.fenlavia.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.service.DeviceMyReceiver;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.widget.WheelView;
import com.fenlavia.applock.vault.widget.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen: a list of switches and entries, each row tagged with its setting id
 * (AppItemTag). Switches are checked when their setting is OFF.
 */
public class AppSettingActivity extends BaseActivity {
    Handler handler = new AppSettingHandler(this);
    BaseAdapter adapter;
    AppLockApplication prefs;
    List<String> leaveTimes;
    DevicePolicyManager devicePolicyManager;
    ComponentName adminComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appsetting);
        prefs = AppLockApplication.getInstance();
        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, DeviceMyReceiver.class);

        // The order here is the order of positions on the wheel. The stored leave time is one of
        // these strings, found with indexOf.
        leaveTimes = new ArrayList<>();
        leaveTimes.add(getString(R.string.pwdsetting_advance_allowleavetime_detail_10second));
        leaveTimes.add(getString(R.string.pwdsetting_advance_allowleavetime_detail_30second));
        leaveTimes.add(getString(R.string.pwdsetting_advance_allowleavetime_detail_1minute));
        leaveTimes.add(getString(R.string.pwdsetting_advance_allowleavetime_detail_2minute));
        leaveTimes.add(getString(R.string.pwdsetting_advance_allowleavetime_detail_5minute));

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.settings_title);
        ListView listView = (ListView) findViewById(R.id.appsettinglistview);
        adapter = new AppSettingAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppSettingItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Device admin and the password kind may have changed on the screens opened from here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_setting:
                startActivity(new Intent(this, SettingExActivity.class));
                break;
        }
        // Called after the switch, as in every screen here.
        super.onClickEvent(view);
    }

    void openWifiLock() {
        startActivity(new Intent(this, WifiLockMgrActivity.class));
    }

    /** The user lock: its help first while that is still to be shown, else the chooser. */
    void openHabitLock() {
        Intent intent;
        // A premium user gets UserHelpActivity. Otherwise the chooser opens with flag 3 (user
        // lock) and the user lock's title.
        if (AppStatus.isPremium()) {
            intent = new Intent(this, UserHelpActivity.class);
        } else {
            intent = new Intent(this, ChooseAppsActivity.class);
            intent.putExtra("app_list_flag", 3);
            intent.putExtra("model_name", getString(R.string.lock_user));
        }
        startActivity(intent);
    }

    void showLeaveTimeDialog() {
        // The content is set after show, as the window only then has its decor.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() must come before getWindow().setContentView, or the custom layout is not used.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_setleavetime);
        ((TextView) window.findViewById(R.id.update_title)).setText(R.string.setleavetimetitle);

        WheelView wheel = (WheelView) window.findViewById(R.id.wv_leavetime);
        WheelAdapter wheelAdapter = new AppSettingWheelAdapter(this, getApplicationContext());
        wheelAdapter.setItemResource(R.layout.item_wheel_leavetime);
        wheelAdapter.setItemTextResource(R.id.tv_text);
        wheel.setViewAdapter(wheelAdapter);
        // The wheel wraps around, so after the 5-minute item comes the 10-second one again.
        wheel.setCyclic(true);
        // If the stored text is not in the list (for example after a language change), indexOf
        // gives -1 and Math.max picks item 0.
        wheel.setCurrentItem(Math.max(0, leaveTimes.indexOf(prefs.getLeaveTime())), false);
        wheel.addChangingListener(new AppSettingWheelListener(this));

        window.findViewById(R.id.updateclose).setOnClickListener(new AppSettingDialogClickListener(this, dialog));
        dialog.setOnDismissListener(new AppSettingDismissListener(this));
    }

    void openAppChooser() {
        startActivity(new Intent(this, ChooseAppsActivity.class));
    }

    /** No code supports a background choice, so the list has no row 16. */
    void changeBackground() {
    }

    void openTimeLock() {
        startActivity(new Intent(this, TimeLockMgrActivity.class));
    }

    /** Changes the password, starting from the check screen of the current kind. */
    void changePassword() {
        Intent intent;
        if (AppStatus.isNumberLock()) {
            intent = new Intent(this, NumberCheckActivity.class);
        } else {
            intent = new Intent(this, GestureCheckActivity.class);
        }
        // With change_password, a correct pattern or PIN leads on to creating a new one.
        intent.putExtra("change_password", true);
        startActivity(intent);
    }

    /**
     * Switches the kind of lock: a pattern lock sets a PIN (a PIN stored earlier is asked first),
     * a PIN lock draws a new pattern. Each screen stores the new kind only once its setup is done.
     */
    void switchLockType() {
        Intent intent;
        if (AppStatus.isNumberLock()) {
            // change_flag makes GestureCreateActivity close after saving instead of opening the
            // main screen.
            intent = new Intent(this, GestureCreateActivity.class).putExtra("change_flag", true);
        } else {
            intent = new Intent(this, NumberCheckActivity.class).putExtra("change_password", true);
        }
        startActivity(intent);
    }

    void activateAdmin() {
        // The system asks the user to confirm. The admin is active only after they accept, and
        // onResume then redraws the row.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.pwdsetting_advance_uninstallapp_detail));
        startActivity(intent);
    }

    void removeAdmin() {
        devicePolicyManager.removeActiveAdmin(adminComponent);
    }
}
