/*
 * Shares the referral text on tap. It reads the TextView at click time, so whatever code is shown
 * then, even the layout's default, goes to HomePagerAdapter.shareReferral.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.view.View;
import android.widget.TextView;

class ReferralShareListener implements View.OnClickListener {
    final HomePagerAdapter pager;
    final TextView referralView;

    ReferralShareListener(HomePagerAdapter pager, TextView referralView) {
        this.pager = pager;
        this.referralView = referralView;
    }

    @Override
    public void onClick(View v) {
        pager.shareReferral(referralView.getText().toString());

    }
}
