/*
 * Builds the settings list from a fixed table of setting ids and their titles, one row per id in
 * table order. For each row, getView asks getDetail for a detail line and getState for a switch
 * state by setting id; either returns null when the row has none, and a null result hides that
 * view. Both read live values from the activity's prefs, AppStatus and the device policy manager,
 * so a row is rebuilt from current settings every time it is bound. Rows are recycled through an
 * AppItemTag holder. The switch's new view id and its inverted checked state are what
 * AppSettingSwitchListener relies on.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.ui.adapter.AppItemTag;
import com.fenlavia.applock.vault.ui.widget.SwitchButton;
import com.fenlavia.applock.vault.util.AppStatus;

/**
 * Rows of the settings screen. A switch row's switch takes the setting id as its view id (the
 * switch listener reads it) and is checked when the setting is OFF.
 */
class AppSettingAdapter extends BaseAdapter {
    /** Setting ids in list order, and their titles. */
    private static final int[] IDS = {2, 14, 20, 4, 6, 11, 9, 10, 12, 18, 19, 17, 15, 22};
    /**
     * Parallel to IDS, with 14 entries each: TITLES[i] is the title of IDS[i], and getView indexes
     * both by position, so a row is added, moved or removed by changing both arrays in step.
     */
    private static final int[] TITLES = {R.string.appsetting_lock, R.string.appsetting_choose_apps,
            R.string.appsetting_time_lock, R.string.appsetting_wifi_lock, R.string.appsetting_user_lock,
            R.string.appsetting_change_password, R.string.pwdsetting_advance_allowleave_title,
            R.string.pwdsetting_advance_allowleavetime_title, R.string.appsetting_uninstall,
            R.string.appsetting_protect, R.string.appsetting_hint, R.string.appsetting_intruders,
            R.string.appsetting_faq, R.string.appsetting_apps_link};

    /**
     * Supplies the prefs, device policy manager, admin component, layout inflater and strings read
     * while binding rows, and is handed to each switch listener.
     */
    final AppSettingActivity activity;

    AppSettingAdapter(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return IDS.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the setting id itself, not the position, so callers get the same value
        // whichever way the rows are ordered.
        return IDS[position];
    }

    @Override
    public long getItemId(int position) {
        return IDS[position];
    }

    /** The setting of a switch row; null for an entry row. */
    private Boolean getState(int id) {
        // Only ids 2, 9, 11, 12, 18 and 19 have a switch. Id 12 reports whether device admin is
        // active, and id 11 whether the number lock is in use.
        switch (id) {
            case 2:
                return activity.prefs.lockEnabled;
            case 9:
                return activity.prefs.leaveEnabled;
            case 11:
                return AppStatus.isNumberLock();
            case 12:
                return activity.devicePolicyManager.isAdminActive(activity.adminComponent);
            case 18:
                return activity.prefs.isProtectOn();
            case 19:
                return activity.prefs.isHintOn();
            default:
                return null;
        }
    }

    /**
     * Only ids 9, 10, 11 and 12 have a detail line. For 9 and 11 the wording follows the current
     * state, so it changes after a toggle once the row is rebound.
     */
    private String getDetail(int id) {
        switch (id) {
            case 9:
                return activity.getString(activity.prefs.leaveEnabled
                        ? R.string.pwdsetting_advance_allowleave_detail : R.string.pwdsetting_advance_noallowleave_detail);
            case 10:
                return activity.prefs.getLeaveTime();
            case 11:
                return activity.getString(AppStatus.isNumberLock()
                        ? R.string.appsetting_lock_type_number : R.string.appsetting_lock_type_pattern);
            case 12:
                return activity.getString(R.string.pwdsetting_advance_uninstallapp_detail);
            default:
                return null;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AppItemTag tag;
        // A new row keeps its three views in the holder. A recycled row takes them back from its
        // tag.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_appsetting, parent, false);
            tag = new AppItemTag();
            tag.nameText = (TextView) view.findViewById(R.id.tv_set_name);
            tag.detailText = (TextView) view.findViewById(R.id.tv_set_detail);
            tag.switchButton = (SwitchButton) view.findViewById(R.id.sb_switch);
            view.setTag(tag);
        } else {
            tag = (AppItemTag) view.getTag();
        }
        int id = IDS[position];
        // Rewritten on every bind, because a recycled row may last have shown a different setting.
        tag.id = id;
        tag.nameText.setText(TITLES[position]);
        String detail = getDetail(id);
        // A null detail hides the line and also sets empty text, so no stale text from a recycled
        // row stays behind.
        tag.detailText.setVisibility(detail == null ? View.GONE : View.VISIBLE);
        tag.detailText.setText(detail);

        Boolean state = getState(id);
        // The listener is detached first, so that setting the state does not count as a change.
        tag.switchButton.setOnCheckedChangeListener(null);
        if (state == null) {
            tag.switchButton.setVisibility(View.GONE);
        } else {
            tag.switchButton.setVisibility(View.VISIBLE);
            // Replaces the switch's layout id with the setting id. After this,
            // findViewById(R.id.sb_switch) no longer finds the switch in a recycled row, which is
            // why the holder keeps the reference.
            tag.switchButton.setId(id);
            // Inverted: for example, lockEnabled true (id 2) shows the switch unchecked.
            tag.switchButton.setChecked(!state);
            // Attached only after setChecked, so the state just set is not reported as a user
            // change.
            tag.switchButton.setOnCheckedChangeListener(new AppSettingSwitchListener(activity));
        }
        return view;
    }
}
