package com.fenlavia.applock.vault.ui.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows a view when its animation starts (mode 0) or hides it when the animation ends (mode 1).
 */
public class VisibilityAnimationListener implements Animation.AnimationListener {
    private final View view;
    private final int mode;

    /**
     * A mode other than 0 or 1 changes nothing.
     */
    public VisibilityAnimationListener(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Shown at the start, so the view is visible for the whole entering animation.
        if (mode == 0) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (mode == 1) {
            // INVISIBLE, not GONE, so the layout keeps the view's space.
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
