/*
 * Resets every entry dot on the number check screen to the empty num_point image and clears busy,
 * so the screen takes input again.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.widget.ImageView;

import com.fenlavia.applock.vault.R;

import java.util.Iterator;

class ResetPointsTask implements Runnable {
    final NumberCheckActivity parent;

    ResetPointsTask(NumberCheckActivity numberCheckActivity) {
        parent = numberCheckActivity;
    }

    @Override
    public void run() {
        ImageView imageview;
        // The image is set in the loop's update step, after the cast, once for each dot.
        for (Iterator iterator = parent.dots.iterator(); iterator.hasNext(); imageview.setImageResource(R.drawable.num_point)) {
            imageview = (ImageView)iterator.next();
        }

        parent.busy = false;
    }
}
