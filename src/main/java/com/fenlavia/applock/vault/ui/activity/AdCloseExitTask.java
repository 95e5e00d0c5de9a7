/*
 * Runnable posted after an ad closes on the main screen. It sleeps 500 ms on its running thread,
 * then calls finishAffinity on the listener's activity to close that activity stack.
 */
package com.fenlavia.applock.vault.ui.activity;

class AdCloseExitTask implements Runnable {
    AdCloseExitTask(final LockMainAdListener adListener) {
        this.adListener = adListener;
    }

    final LockMainAdListener adListener;

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            adListener.activity.finishAffinity();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
