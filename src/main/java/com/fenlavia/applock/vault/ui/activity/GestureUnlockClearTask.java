/*
 * Runnable that clears the pattern shown on GestureUnlockActivity's pattern view, so it can be
 * posted as a delayed clear.
 */
package com.fenlavia.applock.vault.ui.activity;

class GestureUnlockClearTask implements Runnable {
    GestureUnlockClearTask(final GestureUnlockActivity activity) {
        this.activity = activity;
    }

    final GestureUnlockActivity activity;

    @Override
    public void run() {
        activity.patternView.clearPattern();
    }
}
