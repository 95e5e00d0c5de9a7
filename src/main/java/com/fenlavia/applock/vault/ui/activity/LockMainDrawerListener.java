package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Only one of the drawer callbacks acts: it hides the pop menu and refreshes the version and
 * status.
 */
class LockMainDrawerListener implements DrawerLayout.DrawerListener {
    LockMainDrawerListener(
            final LockMainActivity activity0) {
        activity = activity0;
    }

    final LockMainActivity activity;

    @Override
    public void onDrawerStateChanged(final int arg0) {
    }

    @Override
    public void onDrawerOpened(final View arg0) {
        activity.hidePopMenu();
        activity.updateVersionAndStatus();
    }

    @Override
    public void onDrawerSlide(final View arg0, final float arg1) {
    }

    @Override
    public void onDrawerClosed(final View arg0) {
    }
}
