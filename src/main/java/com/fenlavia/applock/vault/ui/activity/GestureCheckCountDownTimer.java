/*
 * Countdown started by GestureCheckLockoutTask while the check screen is locked out. Each tick
 * stores the remaining seconds in the activity and shows a countdown message. When it finishes it
 * re-enables the pattern view, resets errorCount and moves lockoutIndex to the next lockout
 * duration.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.fenlavia.applock.vault.R;

class GestureCheckCountDownTimer extends CountDownTimer {
    GestureCheckCountDownTimer(
            final GestureCheckLockoutTask lockoutTask, final long timeOutMillin,
            final long countDownInterval) {
        super(timeOutMillin, countDownInterval);
        this.lockoutTask = lockoutTask;
    }

    final GestureCheckLockoutTask lockoutTask;

    @Override
    public void onFinish() {
        lockoutTask.activity.patternView.setEnabled(true);
        lockoutTask.activity.errorCount = 0;

        lockoutTask.activity.lockoutIndex += 1;
        // Wraps after index 4, so lockoutDurations is read at indices 0 to 4 only, and the sixth
        // lockout uses the first duration again.
        if (lockoutTask.activity.lockoutIndex > 4) {
            lockoutTask.activity.lockoutIndex = 0;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value before one is subtracted: with 30,001 ms left this
        // gives 30 - 1 = 29. Below 2,000 ms left the result is 0 or less, and the branch below
        // restores the white default tips text that replaces the red error text.
        int left = (int) (millisUntilFinished / 1000) - 1;
        lockoutTask.activity.remainingSeconds = left;

        if (left > 0) {
            String message = String
                    .format(lockoutTask.activity.getResources().getString(
                            R.string.password_time), left);

            lockoutTask.activity.tipsText.setText(message);
        } else {
            lockoutTask.activity.tipsText.setText(R.string.password_gestrue_tips);
            lockoutTask.activity.tipsText
                    .setTextColor(Color.WHITE);
        }
    }

}
