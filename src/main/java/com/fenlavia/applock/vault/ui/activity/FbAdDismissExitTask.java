/*
 * Runnable posted when a Facebook interstitial is dismissed. It sleeps 500 ms, then finishes the
 * listener's activity stack; any exception from either step is printed instead of propagating.
 */
package com.fenlavia.applock.vault.ui.activity;

class FbAdDismissExitTask implements Runnable {
    FbAdDismissExitTask(
            final LockMainFbAdListener adListener) {
        this.adListener = adListener;
    }

    final LockMainFbAdListener adListener;

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            adListener.activity.finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
