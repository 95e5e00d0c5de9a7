/*
 * Click listener for the invite screen's back control that acts like the system back press by
 * calling onBackPressed.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

class InviteBackClickListener implements View.OnClickListener{

    InviteBackClickListener(final InviteActivity activity) {
        this.activity = activity;
    }
    final InviteActivity activity;
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
