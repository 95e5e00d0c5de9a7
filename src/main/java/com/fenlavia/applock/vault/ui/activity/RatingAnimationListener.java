/*
 * Copies each value of a ValueAnimator into a rating bar, so the stars follow the animation. The
 * animator must produce Float values or the cast fails.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.animation.ValueAnimator;
import android.widget.RatingBar;

class RatingAnimationListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final LockMainActivity activity;
    final RatingBar ratingBar;

    RatingAnimationListener(LockMainActivity lockMainActivity, RatingBar ratingBar) {
        activity = lockMainActivity;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ratingBar.setRating(((Float)valueAnimator.getAnimatedValue()).floatValue());
    }
}
