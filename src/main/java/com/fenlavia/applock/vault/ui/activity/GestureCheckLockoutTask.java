/*
 * Runnable that starts a lockout on the check screen. It clears and disables the pattern view,
 * then chooses a duration, either the time left of a saved lockout or a new one. It then starts a
 * GestureCheckCountDownTimer that ticks every second and keeps it in the activity's
 * countDownTimer.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.util.Logger;

import java.util.Date;

class GestureCheckLockoutTask implements Runnable {
    GestureCheckLockoutTask(final GestureCheckActivity activity) {
        this.activity = activity;
    }

    final GestureCheckActivity activity;

    @Override
    public void run() {
        Logger.debug("rowan",
                "errorCounterrorCounterrorCounterrorCounterrorCounterrorCount:"
                        + activity.lockoutIndex);
        activity.patternView.clearPattern();
        activity.patternView.setEnabled(false);
        long timeOutMillin = 0;
        // Resume a lockout that was still running, counting only the time left
        if (activity.resumeLockout) {
            activity.resumeLockout = false;
            // leftTime holds the milliseconds elapsed since the saved lockout time. Example: a 60
            // s lockout saved 20,000 ms ago gives 60000 - 20000 = 40000 ms. If the lockout has
            // already run out, timeOutMillin stays 0.
            long leftTime = new Date().getTime()
                    - activity.settings.getLockoutTime();
            if (leftTime < activity.settings
                    .getLockoutSeconds() * 1000) {
                timeOutMillin = activity.settings.getLockoutSeconds()
                        * 1000 - leftTime;
            }
        } else {
            // A new lockout uses the duration at the current lockoutIndex plus 1 ms.
            timeOutMillin = activity.lockoutDurations[activity.lockoutIndex] + 1;
        }

        Logger.debug("rowan", "attemptLockout处理:"
                + timeOutMillin);
        activity.countDownTimer = new GestureCheckCountDownTimer(
                this, timeOutMillin, 1000);
        activity.countDownTimer.start();

    }
}
