/*
 * Wheel value-change callback for SecretConfig; its handler is empty, so changing the wheel's
 * value does nothing through this listener.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.widget.OnWheelChangedListener;
import com.fenlavia.applock.vault.widget.WheelView;

class SecretWheelChangeListener implements OnWheelChangedListener {
        final SecretConfig config;

        SecretWheelChangeListener(SecretConfig secretConfig) {
            config = secretConfig;
        }

        @Override
        public void onValueChanged(WheelView wheelView, int oldValue, int newValue) {
        }
    }
