/*
 * Callback for lock and unlock requests, each identified by package name.
 */
package com.fenlavia.applock.vault.ui.adapter;

public interface AppLockCallback {
    void onUnlock(String packageName);

    void onLock(String packageName);
}
