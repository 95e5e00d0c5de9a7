/*
 * Click listener that shares an invite using the text in the activity's referral id view, read
 * when the click happens.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

class InviteSendClickListener implements View.OnClickListener{

    InviteSendClickListener(final InviteActivity activity) {
        this.activity = activity;
    }
    final InviteActivity activity;
    @Override
    public void onClick(View v) {
        activity.shareInvite(activity.referralIdText.getText().toString());
    }

}
