/*
 * Handles a tap on an app row. A locked app is unchecked and unlocked, and an unlocked one is
 * checked and locked. On Lollipop and later, though, a missing usage access grant shows a dialog
 * that points to the settings screen, and nothing is locked.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.CommLockInfo;

class AppLockClickListener implements View.OnClickListener {
    final AppLockAdapter adapter;
    private CommLockInfo info;

    public AppLockClickListener(AppLockAdapter adapter, CommLockInfo appInfo) {
        this.adapter = adapter;
        this.info = appInfo;
    }

    @Override
    public void onClick(View v) {
        // The row's tag holds the AppLockHolder set in AppLockAdapter.getView.
        AppLockHolder holder = (AppLockHolder) v.getTag();

        // The entry's own lock flag decides the action, not the checkbox's current state.
        if (info.getIsLocked()) {
            holder.checkBox.setChecked(false);
            adapter.listener.onUnlock(info.getPackageName());
            adapter.recordLockEvent("unlock", info.getPackageName());
        } else {
            // Locking needs usage access, so when it is missing the method returns after showing
            // the dialog and the checkbox stays unchecked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppLockAdapter.isUsageAccessMissing(adapter.activity)) {
                AlertDialog.Builder dlg;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dlg = new AlertDialog.Builder(adapter.activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    dlg = new AlertDialog.Builder(adapter.activity);
                }
                // The positive button opens the usage access settings through
                // UsageAccessDialogListener.
                dlg.setTitle("Permission Required")
                        .setIcon(R.drawable.ic_launcher)
                        .setMessage("This application requires access to Usage State Service." +
                                "Please click 'OK' for enable \n " +
                                " go to Setting->Security->Usage State .")
                        .setPositiveButton(android.R.string.yes, new UsageAccessDialogListener(this));

                dlg.show();
                return;
            } else {
                holder.checkBox.setChecked(true);
                adapter.listener.onLock(info.getPackageName());
                adapter.recordLockEvent("lock", info.getPackageName());
            }
        }
    }
}
