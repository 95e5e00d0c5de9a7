/*
 * Handles the first radio button of the question dialog: once it is checked, it stores question 0,
 * closes the dialog and copies the button's label into questionView.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class SecretOption0Listener implements CompoundButton.OnCheckedChangeListener {
        final RadioButton button;
        final SecretConfig config;

        SecretOption0Listener(SecretConfig secretConfig, RadioButton radioButton) {
            config = secretConfig;
            button = radioButton;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking is ignored, so only the option that has just been chosen acts.
            if (isChecked) {
                this.config.appInstance.setQuestion(0);
                this.config.questionDialog.dismiss();
                this.config.questionView.setText(this.button.getText());
            }
        }
    }
