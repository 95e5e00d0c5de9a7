/*
 * Runnable posted after an ad click on the main screen. It sleeps 500 ms on the thread running it,
 * then calls finishAffinity on the listener's activity, closing it and the activities below it
 * that share its affinity.
 */
package com.fenlavia.applock.vault.ui.activity;

class AdClickExitTask implements Runnable {
    AdClickExitTask(
            final LockMainAdListener adListener) {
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
