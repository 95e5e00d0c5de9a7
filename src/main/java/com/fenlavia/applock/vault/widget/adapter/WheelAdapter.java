package com.fenlavia.applock.vault.widget.adapter;

import android.content.Context;

/**
 * The items of a WheelView: their number and their texts. The item layout and its text view id
 * are kept for the wheel; the wheel shows each item's text.
 */
public abstract class WheelAdapter {
    protected final Context context;
    protected int itemResourceId;
    protected int itemTextResourceId;

    protected WheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The text of one item, for the wheel (getItemText stays protected for the subclasses). */
    public final CharSequence getText(int index) {
        return getItemText(index);
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }
}
