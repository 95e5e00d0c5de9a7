/*
 * Blurs a drawable once and sets it as the background of the unlock screen's target view, just
 * before that view is first drawn.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final NumberUnlockActivity activity;
    final Drawable drawable;

    BlurPreDrawListener(NumberUnlockActivity numberUnlockActivity, Drawable drawable) {
        activity = numberUnlockActivity;
        this.drawable = drawable;
    }

    @Override
    public boolean onPreDraw() {
        // Any exception from converting or blurring is swallowed, so the view just keeps its old
        // background. Returning true lets the current draw go ahead.
        try {
            // Removing itself first makes the work run on one pre-draw pass only, even though the
            // listener is not removed from any other place.
            activity.targetView.getViewTreeObserver().removeOnPreDrawListener(this);
            activity.targetView.buildDrawingCache();
            Bitmap bitmap = activity.drawableToBitmap(drawable);
            if (bitmap != null) {
                activity.applyBlurBackground(NumberUnlockActivity.blurBitmap(bitmap), activity.targetView);
            }
        } catch (Exception e) {
        }
        return true;
    }
}
