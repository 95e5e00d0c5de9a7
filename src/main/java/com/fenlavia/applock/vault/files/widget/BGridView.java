package com.fenlavia.applock.vault.files.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.GridView;

import com.fenlavia.applock.vault.util.DensityUtils;

/**
 * The grid of the picture screens: square cells that fill the window's width.
 */
public class BGridView extends GridView {

    public BGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the grid out in the given number of columns with spacingDp between and around the
     * cells, and returns the side of one cell in pixels.
     */
    public int calculateItemWidth(WindowManager windowManager, int columns, int spacingDp) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Uses the window width, not the view's own.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int spacing = DensityUtils.dpToPx(getContext(), spacingDp);
        setNumColumns(columns);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        setPadding(spacing, spacing, spacing, spacing);
        // The gaps between cells plus the padding on both sides make columns + 1 gaps. For
        // example, 1080 px, 3 columns and 12 px spacing give (1080 - 48) / 3 = 344. The remainder
        // is dropped; zero columns throws ArithmeticException.
        return (metrics.widthPixels - spacing * (columns + 1)) / columns;
    }
}
