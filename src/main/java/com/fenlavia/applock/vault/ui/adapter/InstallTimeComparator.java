/*
 * Orders lock entries by first install time, oldest first, and looks up both packages through the
 * adapter's PackageManager on every comparison. If either package can't be found, the pair
 * compares as equal. For example, install times of 1000 and 2000 give -1, so the first entry sorts
 * ahead.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.content.pm.PackageManager;

import com.fenlavia.applock.vault.data.CommLockInfo;

import java.util.Comparator;

class InstallTimeComparator implements Comparator<CommLockInfo> {
    final AppLockAdapter adapter;

    InstallTimeComparator(AppLockAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareByInstallTime(CommLockInfo lhs, CommLockInfo rhs) {
        long leftTime;
        long rightTime;
        try {
            leftTime = this.adapter.packageManager.getPackageInfo(lhs.getPackageName(), 0).firstInstallTime;
            rightTime = this.adapter.packageManager.getPackageInfo(rhs.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }

        return Long.compare(leftTime, rightTime);
    }

    @Override
    public int compare(CommLockInfo lhs, CommLockInfo rhs) {
        return compareByInstallTime(lhs, rhs);
    }
}
