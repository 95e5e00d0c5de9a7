/*
 * When the usage access dialog is confirmed, opens the system usage access settings screen with
 * request code 5000, so that the result returns to the activity's onActivityResult, and then
 * closes the dialog.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.content.DialogInterface;
import android.content.Intent;

class UsageAccessDialogListener implements DialogInterface.OnClickListener {
    final AppLockClickListener parent;

    UsageAccessDialogListener(AppLockClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.activity.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"),
                5000);
        dialog.dismiss();
    }
}
