/*
 * One-shot pre-draw listener that blurs a drawable onto the unlock screen's background view. It
 * removes itself first so the work runs once, turns the drawable into a bitmap, blurs it and
 * applies it. A null bitmap is skipped and an IllegalArgumentException is ignored. Returning true
 * lets the current draw go ahead.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

class GestureUnlockPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    GestureUnlockPreDrawListener(final GestureUnlockActivity activity,
                                 final Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    final GestureUnlockActivity activity;
    final Drawable drawable;

    @Override
    public boolean onPreDraw() {
        try {
            activity.backgroundView.getViewTreeObserver()
                    .removeOnPreDrawListener(this);
            activity.backgroundView.buildDrawingCache();

            Bitmap bmp = activity.drawableToBitmap(drawable);
            if (bmp != null) {
                activity.applyBlurBackground(
                        GestureUnlockActivity.blurBitmap(bmp), activity.backgroundView);
            }
        } catch (IllegalArgumentException e) {
        }

        return true;
    }

}
