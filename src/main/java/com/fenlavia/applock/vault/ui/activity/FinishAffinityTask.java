/*
 * Waits 500 ms on the thread that runs it, then finishes the main activity together with the
 * activities below it that share its affinity. An interruption is printed and not rethrown.
 */
package com.fenlavia.applock.vault.ui.activity;

class FinishAffinityTask implements Runnable {
    final LockMainActivity activity;

    FinishAffinityTask(LockMainActivity lockMainActivity) {
        activity = lockMainActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            activity.finishAffinity();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
