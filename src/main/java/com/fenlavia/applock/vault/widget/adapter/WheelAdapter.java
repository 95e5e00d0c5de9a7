package com.fenlavia.applock.vault.widget.adapter;

import android.content.Context;

/**
 * The items of a WheelView: their number and their texts. The wheel (a NumberPicker) draws each
 * item's text itself, so the context, item layout and text view id given here are not needed.
 */
public abstract class WheelAdapter {
    /**
     * The context is not kept.
     */
    protected WheelAdapter(Context context) {
    }

    /**
     * Zero is allowed; WheelView then shows a single 0.
     */
    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The text of one item, for the wheel (getItemText stays protected for the subclasses). */
    public final CharSequence getText(int index) {
        // WheelView.setViewAdapter calls this for each index from 0 to getItemsCount() − 1.
        return getItemText(index);
    }

    /**
     * Ignored, like the item layout.
     */
    public void setItemResource(int itemResourceId) {
    }

    /**
     * Ignored, like the text view id.
     */
    public void setItemTextResource(int itemTextResourceId) {
    }
}
