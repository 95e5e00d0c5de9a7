/*
 * Works out how long the number screen stays locked and starts a LockoutTimer that ticks every
 * second.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.util.Logger;

import java.util.Date;

class LockoutStarter implements Runnable {
    final NumberCheckActivity activity;

    LockoutStarter(NumberCheckActivity numberCheckActivity) {
        activity = numberCheckActivity;
    }

    @Override
    public void run() {
        long delay = 0L;
        // busy is set before the timer starts, and only LockoutTimer.onFinish clears it.
        activity.busy = true;
        if (activity.resumeLockout) {
            // The flag is cleared so that only this run uses the remaining time. Later runs take a
            // fresh duration.
            activity.resumeLockout = false;
            long elapsed = (new Date()).getTime() - activity.lockState.getLockoutTime();
            // For example, lockoutSeconds 30 with 12000 ms elapsed gives a delay of 18000. If the
            // lockout has already expired, delay stays 0.
            if (elapsed < activity.lockState.getLockoutSeconds() * 1000) {
                delay = activity.lockState.getLockoutSeconds() * 1000 - elapsed;
            }
        } else {
            // lockoutIndex must be a valid index here. LockoutTimer keeps it in the range 0 to 4.
            delay = activity.lockoutDurations[activity.lockoutIndex] + 1;
        }
        Logger.log("jordan", (new StringBuilder()).append("attemptLockout处理:").append(delay).toString());
        activity.lockoutTimer = new LockoutTimer(this, delay, 1000L);
        activity.lockoutTimer.start();
    }
}
