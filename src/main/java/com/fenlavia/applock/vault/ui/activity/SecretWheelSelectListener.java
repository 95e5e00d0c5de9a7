/*
 * When a wheel item is clicked, calls setCurrentItem(index, true) on that wheel, which makes the
 * clicked item the current one.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.widget.OnWheelClickedListener;
import com.fenlavia.applock.vault.widget.WheelView;

class SecretWheelSelectListener implements OnWheelClickedListener {
        final SecretConfig config;

        SecretWheelSelectListener(SecretConfig secretConfig) {
            config = secretConfig;
        }

        @Override
        public void onItemSelected(WheelView wheelView, int index) {
            wheelView.setCurrentItem(index, true);
        }
    }
