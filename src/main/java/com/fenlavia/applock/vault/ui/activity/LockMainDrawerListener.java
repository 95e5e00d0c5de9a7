package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

/**
 * Only one of the drawer callbacks acts: it hides the pop menu and refreshes the version and
 * status.
 */
class LockMainDrawerListener implements androidx.drawerlayout.widget.d {
    LockMainDrawerListener(
            final LockMainActivity activity0) {
        activity = activity0;
    }

    final LockMainActivity activity;

    @Override
    public void a(final int arg0) {
    }

    @Override
    public void a(final View arg0) {
        activity.hidePopMenu();
        activity.updateVersionAndStatus();
    }

    @Override
    public void a(final View arg0, final float arg1) {
    }

    @Override
    public void b(final View arg0) {
    }
}
