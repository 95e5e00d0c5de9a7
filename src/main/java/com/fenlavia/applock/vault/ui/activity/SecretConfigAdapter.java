/*
 * Feeds the wheel the question strings of SecretConfig: one item for each entry of
 * passwordQuestionIds, each looked up as a string resource when it is displayed.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Context;

import com.fenlavia.applock.vault.widget.adapter.WheelAdapter;

class SecretConfigAdapter extends WheelAdapter {
        final SecretConfig config;

        @Override
        public int getItemsCount() {
            return SecretConfig.passwordQuestionIds.length;
        }

        SecretConfigAdapter(SecretConfig secretConfig, Context context) {
            super(context);
            config = secretConfig;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // index must lie between 0 and passwordQuestionIds.length - 1, the range that
            // getItemsCount reports.
            return this.config.getString(SecretConfig.passwordQuestionIds[index]);
        }
    }
