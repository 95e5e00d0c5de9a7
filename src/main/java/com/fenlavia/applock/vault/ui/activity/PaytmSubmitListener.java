package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

/**
 * Validates the mobile number field before sending the payment.
 */
class PaytmSubmitListener implements View.OnClickListener {
        final PaytmActivity activity;

        PaytmSubmitListener(PaytmActivity paytmActivity) {
            activity = paytmActivity;
        }

        @Override
        public void onClick(View view) {
            // Submits only when isEmpty and !isValidMobile are both true; any other combination
            // shows field errors.
            if (activity.isEmpty(activity.mobileNumberEdit) && !activity.isValidMobile(activity.mobileNumberEdit)) {
                activity.submitPayment(activity.mobileNumberEdit.getText().toString(), String.valueOf(activity.amount));
            } else {
                // Both checks can set an error; the second message replaces the first.
                if (activity.isEmpty(activity.mobileNumberEdit)) {
                    activity.mobileNumberEdit.requestFocus();
                    activity.mobileNumberEdit.setError("Please Enter Mobile Number");
                }
                if (!activity.isValidMobile(activity.mobileNumberEdit)) {
                    activity.mobileNumberEdit.requestFocus();
                    activity.mobileNumberEdit.setError("Please enter valid mobile number");
                }
            }
        }
    }
