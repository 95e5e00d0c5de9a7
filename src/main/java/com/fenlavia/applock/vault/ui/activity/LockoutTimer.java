/*
 * Counts down a lockout on the number check screen. It shows the seconds left on each tick, and at
 * the end it resets the dots and frees input.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.fenlavia.applock.vault.R;

import java.util.Iterator;

class LockoutTimer extends CountDownTimer {
    final LockoutStarter parent;

    LockoutTimer(LockoutStarter starter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        parent = starter;
    }

    @Override
    public void onFinish() {
        ImageView imageview;
        // The loop header does the work: on each pass it sets the dot it just read to the empty
        // num_point image.
        for (Iterator iterator = parent.activity.dots.iterator(); iterator.hasNext(); imageview.setImageResource(R.drawable.num_point)) {
            imageview = (ImageView)iterator.next();
        }

        parent.activity.busy = false;
        // Clearing attemptCount gives the user a full new set of tries, and the next lockout uses
        // the next duration.
        parent.activity.attemptCount = 0;
        parent.activity.lockoutIndex = parent.activity.lockoutIndex + 1;
        // Wraps after 4, so the index cycles through the five entries 0 to 4.
        if (parent.activity.lockoutIndex > 4) {
            parent.activity.lockoutIndex = 0;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // One second is taken off, so 18000 ms left shows 17 and 1999 ms left gives 0, which takes
        // the else branch.
        int seconds = (int)(millisUntilFinished / 1000L) - 1;
        parent.activity.remainingSeconds = seconds;
        if (seconds > 0) {
            String s = String.format(parent.activity.getResources().getString(R.string.password_time), new Object[] {
                Integer.valueOf(seconds)
            });

            parent.activity.messageView.setText(s);
        } else {
            // At 0 or below the countdown text is replaced with the default prompt, in white.
            parent.activity.messageView.setText(R.string.num_create_text_01);
            parent.activity.messageView.setTextColor(Color.WHITE);
        }
    }
}
