/*
 * Handles clicks inside one time-lock row, bound to the TimeManagerInfo shown there. A click that
 * arrives while the adapter's layoutOpen flag is set only clears that flag; otherwise any open row
 * is closed and the view id picks opening the app chooser, the editor or deletion.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.PasswordCipher;
import com.fenlavia.applock.vault.data.TimeManagerInfo;

/**
 * 功能描述：时间锁监听器
 */
class TimeLockItemListener implements View.OnClickListener {

    final TimeManagerAdapter adapter;
    TimeManagerInfo    timeInfo;

    public TimeLockItemListener(TimeManagerAdapter adapter,
            TimeManagerInfo timeInfo) {
        this.adapter = adapter;
        this.timeInfo = timeInfo;

    }

    // 点开编辑应用
    private void openAppChooser() {
        // Joins the formatted start and end times with a dash to form the model_name extra.
        String valueTime = PasswordCipher.formatTime(timeInfo.getStartTime())
                + "-" + PasswordCipher.formatTime(timeInfo.getEndTime());
        Intent intent = new Intent(adapter.activity.context,
                ChooseAppsActivity.class);
        // Flag 1 pairs with the time lock's id under ext_time_id; the Wi-Fi rows use flag 2 with
        // ext_wifi_id.
        intent.putExtra("app_list_flag", 1);
        intent.putExtra("ext_time_id", timeInfo.getId());
        intent.putExtra("model_name", valueTime);
        adapter.activity.startActivity(intent);

    }

    // 编辑
    private void editTimeLock() {

        Intent intent = new Intent(adapter.activity.context,
                TimeLockEditActivity.class);
        intent.putExtra("lock_time_id", timeInfo.getId());
        adapter.activity.startActivity(intent);

    }

    // 删除
    private void deleteTimeLock() {

        // Both service calls run before the entry leaves the adapter's list; the empty-state
        // layout becomes visible once the count reaches zero.
        adapter.activity.timeLockService.deleteById(timeInfo.getId());
        adapter.activity.timeLockService.removeByTimeLock(timeInfo);
        adapter.items.remove(timeInfo);
        adapter.notifyDataSetChanged();
        adapter.activity.layoutNone.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.INVISIBLE);

    }



    @Override
    public void onClick(View v) {
        if (adapter.layoutOpen == true) {
            adapter.layoutOpen = false;
            return;
        } else {
            // 关闭所有打开
            adapter.hideOpenedLayout();
        }
        switch (v.getId()) {
        case R.id.layout_item:
            // 点开编辑
            openAppChooser();
            break;
        case R.id.btn_edit:
            // 编辑
            editTimeLock();
            break;
        case R.id.btn_del:
            // 删除
            deleteTimeLock();
            break;
        // btn_check, like any unlisted id, does nothing beyond closing open rows.
        case R.id.btn_check:
            break;
        }

    }
}
