/*
 * Runnable that clears the pattern shown on GestureCreateActivity's pattern view, so it can be
 * posted as a delayed clear.
 */
package com.fenlavia.applock.vault.ui.activity;

class GestureCreateClearTask implements Runnable {
    @Override
    public void run() {
        activity.patternView.clearPattern();
    }

    GestureCreateClearTask(final GestureCreateActivity activity) {
        this.activity = activity;
    }

    final GestureCreateActivity activity;
}
