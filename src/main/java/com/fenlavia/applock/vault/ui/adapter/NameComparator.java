/*
 * Orders lock entries by app label: both labels are loaded, passed through PinyinHelper.toPinyin
 * and compared ignoring case. Converted names "abc" and "ABD" give a negative result because c
 * comes before d. An entry with no ApplicationInfo yet compares as equal to anything, since its
 * label can't be loaded.
 */
package com.fenlavia.applock.vault.ui.adapter;

import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.util.PinyinHelper;

import java.util.Comparator;

class NameComparator implements Comparator<CommLockInfo> {
    final AppLockAdapter adapter;

    NameComparator(AppLockAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareByLabel(CommLockInfo lhs, CommLockInfo rhs) {
        if (lhs.getAppInfo() == null || rhs.getAppInfo() == null) {
            return 0;
        }

        String leftName = String.valueOf(lhs.getAppInfo().loadLabel(this.adapter.packageManager));
        String rightName = String.valueOf(rhs.getAppInfo().loadLabel(this.adapter.packageManager));

        leftName = PinyinHelper.toPinyin(leftName);
        rightName = PinyinHelper.toPinyin(rightName);

        return leftName.compareToIgnoreCase(rightName);
    }

    @Override
    public int compare(CommLockInfo lhs, CommLockInfo rhs) {
        return compareByLabel(lhs, rhs);
    }
}
