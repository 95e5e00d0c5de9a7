/*
 * Shows short toasts on the application context, so callers need no activity. The resource-id
 * forms resolve the text through the application first, and show is the same as showToast.
 */
package com.fenlavia.applock.vault.util;

import android.widget.Toast;

import com.fenlavia.applock.vault.AppLockApplication;

public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(AppLockApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(AppLockApplication.getInstance().getString(resId));
    }

    public static void show(int resId) {
        showToast(resId);
    }
}
