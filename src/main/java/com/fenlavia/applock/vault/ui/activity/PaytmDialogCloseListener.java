/*
 * Closes PaytmActivity when any button of the dialog is clicked, because the which argument is
 * ignored.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.DialogInterface;

class PaytmDialogCloseListener implements DialogInterface.OnClickListener {
        final PaytmActivity activity;

        PaytmDialogCloseListener(PaytmActivity paytmActivity) {
            activity = paytmActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }
