/*
 * On every touch, hides any edit layout that is open in the time-lock list; returning false leaves
 * the touch free for further handling.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TimeLockMgrTouchListener implements View.OnTouchListener {
    final TimeLockMgrActivity activity;

    TimeLockMgrTouchListener(TimeLockMgrActivity timeLockMgrActivity) {
        activity = timeLockMgrActivity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.adapter.hideOpenedLayout();
        return false;
    }
}
