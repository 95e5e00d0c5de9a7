/*
 * On click, checks the mobile number field of PaytmActivity and either submits the number with the
 * activity's amount or marks the field with an error.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

class PaytmSubmitListener implements View.OnClickListener {
        final PaytmActivity activity;

        PaytmSubmitListener(PaytmActivity paytmActivity) {
            activity = paytmActivity;
        }

        @Override
        public void onClick(View view) {
            // Submits only when the number has text and is valid; otherwise shows field errors.
            if (PaytmActivity.checkHasText(activity, activity.mobileNumberField) && PaytmActivity.checkValidPhone(activity, activity.mobileNumberField)) {
                // The amount is sent as text, converted with String.valueOf.
                PaytmActivity.submitRequest(activity, activity.mobileNumberField.getText().toString(), String.valueOf(activity.amount));
            } else {
                if (!PaytmActivity.checkHasText(activity, activity.mobileNumberField)) {
                    activity.mobileNumberField.requestFocus();
                    activity.mobileNumberField.setError("Please Enter Mobile Number");
                }
                // Both checks run one after the other; if both fail, this second setError replaces
                // the first message on the field.
                if (!PaytmActivity.checkValidPhone(activity, activity.mobileNumberField)) {
                    activity.mobileNumberField.requestFocus();
                    activity.mobileNumberField.setError("Please enter valid mobile number");
                }
            }
        }
    }
