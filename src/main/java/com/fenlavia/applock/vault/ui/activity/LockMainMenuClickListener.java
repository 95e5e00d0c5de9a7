/*
 * Click listener that closes the main screen's pop menu when its view is tapped and does nothing
 * else.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

class LockMainMenuClickListener implements View.OnClickListener {
    LockMainMenuClickListener(
            final LockMainActivity activity) {
        this.activity = activity;
    }

    final LockMainActivity activity;

    @Override
    public void onClick(final View v) {
        activity.hidePopMenu();
    }
}
