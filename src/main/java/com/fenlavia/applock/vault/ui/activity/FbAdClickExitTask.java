/*
 * Runnable posted after a Facebook ad click. It sleeps 500 ms on its running thread, then calls
 * finishAffinity on the listener's activity, closing it and the activities below it.
 */
package com.fenlavia.applock.vault.ui.activity;

class FbAdClickExitTask implements Runnable {
    FbAdClickExitTask(
            final LockMainFbAdListener adListener) {
        this.adListener = adListener;
    }

    final LockMainFbAdListener adListener;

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
