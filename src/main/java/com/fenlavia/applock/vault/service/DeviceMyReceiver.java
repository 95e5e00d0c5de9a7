package com.fenlavia.applock.vault.service;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.fenlavia.applock.vault.ui.activity.TipsLockActivity;
import com.fenlavia.applock.vault.util.AppStatus;

/**
 * The device admin (uninstall protection), also registered at run time for the device events:
 * the screen going off ends every release of LockService; a newly installed app is locked and
 * told of when "tips new app" is on; an uninstalled app leaves the lock list. Wi-Fi changes need
 * nothing here, since LockService reads the connected network at each check.
 */
public class DeviceMyReceiver extends DeviceAdminReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Every released app has to be unlocked again.
            LockService.clearReleases();
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            // An update of an installed app keeps its state.
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return;
            }
            // The lock list is built from the installed apps, so the new app is in it unlocked.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (AppStatus.isNewAppTipsEnabled()) {
                // The row is stored before the tips screen opens, so the app stays locked whatever
                // is done there.
                new AppLockManager(context).lockApp(packageName);
                Intent tips = new Intent(context, TipsLockActivity.class);
                tips.putExtra("lock_package_name", packageName);
                tips.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(tips);
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // The removal half of an update keeps the app's row.
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return;
            }
            new AppLockManager(context).removeApp(intent.getData().getSchemeSpecificPart());
        } else if (!WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // Wi-Fi changes stop here. Everything else, the device admin events among them, goes
            // to DeviceAdminReceiver.
            super.onReceive(context, intent);
        }
    }
}
