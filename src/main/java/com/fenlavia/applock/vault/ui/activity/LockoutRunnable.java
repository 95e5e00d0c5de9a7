/*
 * Starts a lockout: marks the activity as locked, works out how long the lockout lasts and stores
 * the started LockoutCountDownTimer in activity.lockoutTimer.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.util.Logger;

import java.util.Date;

class LockoutRunnable implements Runnable {
    final NumberUnlockActivity activity;

    LockoutRunnable(NumberUnlockActivity numberUnlockActivity) {
        activity = numberUnlockActivity;
    }

    @Override
    public void run() {
        long lockoutRemaining;
        activity.lockedOut = true;
        if (activity.resumeLockout) {
            // Continue a lockout that was started earlier, counting from its saved start time
            activity.resumeLockout = false;
            // At first this holds the time elapsed since the saved start. With a 30 s lockout and
            // 12000 ms elapsed, 18000 ms remain; 30000 ms or more elapsed gives 0.
            lockoutRemaining = new Date().getTime() - activity.lockSettings.getLockoutTime();
            if (lockoutRemaining < 1000 * activity.lockSettings.getLockoutSeconds()) {
                lockoutRemaining = activity.lockSettings.getLockoutSeconds() * 1000 - lockoutRemaining;
            } else {
                lockoutRemaining = 0;
            }
        } else {
            // A fresh lockout takes the delay for the current lockoutIndex, plus 1 ms.
            lockoutRemaining = activity.lockoutDelays[activity.lockoutIndex] + 1;
        }
        Logger.info("dev", "attemptLockout处理:" + lockoutRemaining);
        activity.lockoutTimer = new LockoutCountDownTimer(this, lockoutRemaining, 1000).start();
    }
}
