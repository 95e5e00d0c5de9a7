package com.fenlavia.applock.vault.files.storage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap helpers for the vault's thumbnails.
 */
public class BitmapUtil {

    /** A copy of the bitmap with rounded corners (a radius of 1/8 of its shorter side). */
    public static Bitmap roundCorners(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // ARGB_8888 keeps an alpha channel, so the cut corners stay transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, width, height);
        // For example, a 200 x 120 bitmap gets a 15 px radius.
        float radius = Math.min(width, height) / 8f;
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // The mask must be drawn first: SRC_IN keeps the bitmap only where the rounded rectangle
        // is opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
