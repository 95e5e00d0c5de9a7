/*
 * Scroll start and scroll finish callbacks for a SecretConfig wheel; both handlers are empty, so
 * scrolling sets off nothing through this listener.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.widget.WheelScrollStateListener;
import com.fenlavia.applock.vault.widget.WheelView;

class SecretWheelStateListener implements WheelScrollStateListener {
        final SecretConfig config;

        SecretWheelStateListener(SecretConfig secretConfig) {
            config = secretConfig;
        }

        @Override
        public void onScrollingStarted(WheelView wheelView) {
        }

        @Override
        public void onScrollingFinished(WheelView wheelView) {
        }
    }
