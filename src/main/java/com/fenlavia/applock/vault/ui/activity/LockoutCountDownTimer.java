/*
 * Counts down an active lockout on NumberUnlockActivity, reached through the LockoutRunnable that
 * starts it. Each tick shows the seconds left, and finishing ends the lockout and moves on to the
 * next delay.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.fenlavia.applock.vault.R;

class LockoutCountDownTimer extends CountDownTimer {
    final LockoutRunnable owner;

    LockoutCountDownTimer(LockoutRunnable ownerRef, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = ownerRef;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // One is subtracted after truncation: 30001 ms left gives 30 - 1 = 29, and 1500 ms gives
        // 0, which already brings back the normal prompt.
        int seconds = ((int) (millisUntilFinished / 1000)) - 1;
        this.owner.activity.remainingSeconds = seconds;
        if (seconds > 0) {
            this.owner.activity.tipView.setText(String.format(this.owner.activity.getResources().getString(R.string.password_time), seconds));
            return;
        }
        this.owner.activity.tipView.setText(this.owner.activity.getString(R.string.num_create_text_01) + this.owner.activity.tipSuffix);
        this.owner.activity.tipView.setTextColor(Color.WHITE);
    }

    @Override
    public void onFinish() {
        for (ImageView point : this.owner.activity.pointViews) {
            point.setImageResource(R.drawable.num_point);
        }
        this.owner.activity.lockedOut = false;
        this.owner.activity.inputCount = 0;
        // lockoutIndex cycles from 0 to 4 and then wraps to 0, so lockoutDelays must have at least
        // five entries.
        this.owner.activity.lockoutIndex++;
        if (this.owner.activity.lockoutIndex > 4) {
            this.owner.activity.lockoutIndex = 0;
        }
    }
}
