/*
 * Adapts a fixed array to WheelAdapter so that WheelView can show its texts; the item count is the
 * array's length.
 */
package com.fenlavia.applock.vault.widget.adapter;

import android.content.Context;

/**
 * A wheel adapter over an array; each item shows its toString().
 */
public class WheelArrayAdapter<T> extends WheelAdapter {
    private final T[] items;

    public WheelArrayAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        // CharSequence items keep their styling; anything else, null included, goes through
        // String.valueOf, so a null item shows as "null".
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
