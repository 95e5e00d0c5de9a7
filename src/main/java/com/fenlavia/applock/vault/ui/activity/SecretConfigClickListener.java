/*
 * Opens the question picker whenever the view is clicked, by calling showQuestionDialog on the
 * SecretConfig it was built with.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

class SecretConfigClickListener implements View.OnClickListener {
        final SecretConfig config;

        SecretConfigClickListener(SecretConfig secretConfig) {
            config = secretConfig;
        }

        @Override
        public void onClick(View view) {
            this.config.showQuestionDialog();
        }
    }
