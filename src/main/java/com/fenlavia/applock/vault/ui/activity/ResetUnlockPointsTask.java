/*
 * Resets every entry dot on the number unlock screen to the empty num_point image and clears busy,
 * so the next code can be typed.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.widget.ImageView;

import com.fenlavia.applock.vault.R;

import java.util.Iterator;

class ResetUnlockPointsTask implements Runnable {
    final NumberUnlockActivity activity;

    ResetUnlockPointsTask(NumberUnlockActivity numberUnlockActivity) {
        activity = numberUnlockActivity;
    }

    @Override
    public void run() {
        ImageView imageview;
        // The image is set in the loop's update step, after the cast, once for each dot.
        for (Iterator iterator = activity.dots.iterator(); iterator.hasNext(); imageview.setImageResource(R.drawable.num_point)) {
            imageview = (ImageView)iterator.next();
        }

        activity.busy = false;
    }
}
