/*
 * Drawer callback for the main screen that acts only when the drawer has fully opened. It hides
 * the pop menu and refreshes the version and status, so current values appear each time the drawer
 * opens. All other drawer events are ignored.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

class LockMainDrawerListener implements DrawerLayout.DrawerListener {
    LockMainDrawerListener(
            final LockMainActivity activity) {
        this.activity = activity;
    }

    final LockMainActivity activity;

    @Override
    public void onDrawerStateChanged(final int newState) {
    }

    @Override
    public void onDrawerOpened(final View drawerView) {
        activity.hidePopMenu();
        activity.updateVersionAndStatus();
    }

    @Override
    public void onDrawerSlide(final View drawerView, final float slideOffset) {
    }

    @Override
    public void onDrawerClosed(final View drawerView) {
    }
}
