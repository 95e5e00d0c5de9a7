/*
 * Carries out lock and unlock callbacks by passing the package name to the adapter's
 * AppLockManager.
 */
package com.fenlavia.applock.vault.ui.adapter;

class AppLockListener implements AppLockCallback {
    final AppLockAdapter adapter;

    AppLockListener(AppLockAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onUnlock(String pkg) {
        adapter.appLockManager.unlockApp(pkg);
    }

    @Override
    public void onLock(String pkg) {
        adapter.appLockManager.lockApp(pkg);
    }
}
