/*
 * Wraps a preview activity's finish() in a Runnable, so closing that screen can be handed to any
 * code expecting a Runnable.
 */
package com.fenlavia.applock.vault.files.activity;

class FinishActivityRunnable implements Runnable {
    final BasePreViewActivity activity;

    FinishActivityRunnable(BasePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
