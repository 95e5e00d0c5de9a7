/*
 * Routes taps on settings rows to the matching action, keyed by the id stored in each row view's
 * AppItemTag rather than by list position. Some ids call an AppSettingActivity method, others
 * start a separate screen with a plain Intent, and ids with no case are ignored.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenlavia.applock.vault.util.Logger;
import com.fenlavia.applock.vault.ui.adapter.AppItemTag;

class AppSettingItemClickListener implements AdapterView.OnItemClickListener {
    final AppSettingActivity activity;

    AppSettingItemClickListener(AppSettingActivity appSettingActivity) {
        this.activity = appSettingActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        Intent intent;
        // Each row view must carry an AppItemTag as its tag, or reading item.id fails.
        AppItemTag item = (AppItemTag) view.getTag();
        Logger.info("alex", "ll:" + item.id);
        switch (item.id) {
            case 4:
                activity.openWifiLock();
                break;
            case 6:
                activity.openHabitLock();
                break;
            case 10:
                Logger.info("alex", "短暂退出时间");
                // The leave-time dialog opens only while prefs.leaveEnabled is set; otherwise the
                // tap does nothing.
                if (activity.prefs.leaveEnabled) {
                    activity.showLeaveTimeDialog();
                }
                break;
            case 11:
                activity.changePassword();
                break;
            case 14:
                activity.openAppChooser();
                break;
            case 15:
                // Ids 15, 17 and 22 open their screens with no extras.
                intent = new Intent(activity, NormalQAActivity.class);
                activity.startActivity(intent);
                break;
            case 16:
                activity.changeBackground();
                break;
            case 17:
                intent = new Intent(activity, LookMyPrivateActivity.class);
                activity.startActivity(intent);
                break;
            case 20:
                activity.openTimeLock();
                break;
            case 22:
                intent = new Intent(activity, AppsLinkActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
