package com.fenlavia.applock.vault.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the "allow leave" switch (LOCK_SERVICE_LEAVEAMENT) and the leave time in ms
 * (LOCK_SERVICE_LEAVERTIME) into the running service.
 */
class LeaveSettingsReceiver extends BroadcastReceiver {
    final LockService service;

    LeaveSettingsReceiver(LockService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("LOCK_SERVICE_LEAVEAMENT".equals(intent.getAction())) {
            // A broadcast without the extra keeps the current value. The receiver runs on the main
            // thread, like the poller that reads these fields.
            service.leaveEnabled = intent.getBooleanExtra("LOCK_SERVICE_LEAVEAMENT", service.leaveEnabled);
        } else if ("LOCK_SERVICE_LEAVERTIME".equals(intent.getAction())) {
            service.leaveTime = intent.getLongExtra("LOCK_SERVICE_LEAVERTIME", service.leaveTime);
        }
    }
}
