/*
 * Runnable that starts a lockout on the unlock screen. It clears and disables the pattern view and
 * takes its duration from the unlock-specific saved lockout settings or from lockoutDurations. It
 * then starts a GestureUnlockCountDownTimer that ticks every second.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.util.Logger;

import java.util.Date;

class GestureUnlockLockoutTask implements Runnable {

    @Override
    public void run() {
        activity.patternView.clearPattern();
        activity.patternView.setEnabled(false);
        long timeOutMillin = 0;

        // Resume a lockout that was still running, counting only the time left
        if (activity.resumeLockout) {
            activity.resumeLockout = false;
            // leftTime holds the milliseconds elapsed since the saved unlock lockout time.
            // Example: 60 s saved 45,000 ms ago leaves 15,000 ms. If the lockout has run out, the
            // timer gets 0.
            long leftTime = new Date().getTime()
                    - activity.settings.getUnlockLockoutTime();
            if (leftTime < activity.settings.getUnlockLockoutSeconds() * 1000) {
                timeOutMillin = activity.settings.getUnlockLockoutSeconds()
                        * 1000 - leftTime;
            }
        } else {
            // A new lockout uses the duration at the current lockoutIndex plus 1 ms.
            timeOutMillin = activity.lockoutDurations[activity.lockoutIndex] + 1;
        }

        Logger.debug("rowan", "attemptLockout处理:"
                + timeOutMillin);
        activity.countDownTimer = new GestureUnlockCountDownTimer(
                this, timeOutMillin, 1000);
        activity.countDownTimer.start();
    }

    GestureUnlockLockoutTask(final GestureUnlockActivity activity) {
        this.activity = activity;
    }

    final GestureUnlockActivity activity;
}
