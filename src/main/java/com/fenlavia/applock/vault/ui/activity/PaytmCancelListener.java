/*
 * Closes PaytmActivity when the view this listener is attached to is clicked, by calling finish()
 * on the activity.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

    class PaytmCancelListener implements View.OnClickListener {
        final PaytmActivity activity;

        PaytmCancelListener(PaytmActivity paytmActivity) {
            activity = paytmActivity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
