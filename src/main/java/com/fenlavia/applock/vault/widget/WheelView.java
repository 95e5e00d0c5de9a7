package com.fenlavia.applock.vault.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.fenlavia.applock.vault.widget.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts from a WheelAdapter, built on the platform NumberPicker (which scrolls, flings
 * and snaps to a tapped item by itself). Changing listeners hear every change of the current
 * item, by the user or by setCurrentItem; scrolling listeners hear a scroll start and stop.
 * Clicking listeners are not needed: the picker already moves to a tapped item.
 */
public class WheelView extends NumberPicker
        implements NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {
    /**
     * Both lists are copied before each dispatch, so a listener may add another listener while it
     * is being called.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<WheelScrollStateListener> scrollingListeners = new ArrayList<>();
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A wheel is picked from, not typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(this);
        setOnScrollListener(this);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        int count = adapter.getItemsCount();
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            // String.valueOf turns a null text into "null" instead of failing. The texts are
            // copied now, so later changes to the adapter do not show.
            texts[i] = String.valueOf(adapter.getText(i));
        }
        // Cleared before the range changes. While an old, shorter array is in place, a larger max
        // value would make the picker read past its end when it redraws.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty adapter gives the range 0..0 with no texts, so the picker shows the bare number
        // 0.
        setMaxValue(Math.max(0, count - 1));
        // The array now has max − min + 1 entries, one per value, as NumberPicker expects.
        setDisplayedValues(count > 0 ? texts : null);
    }

    public void setCyclic(boolean cyclic) {
        // NumberPicker wraps only when the items outnumber the slots it shows at once; with fewer
        // items this has no visible effect.
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    /** Moves to the item at once (the picker has no animated jump) and tells the changing listeners. */
    public void setCurrentItem(int index, boolean animated) {
        int old = getValue();
        // setValue clamps an index outside the range, or wraps it when wrapping is on, and does
        // not call the picker's own listener.
        setValue(index);
        // Reports the change once, and only if the value really moved, with the index the picker
        // settled on.
        if (getValue() != old) {
            onValueChange(this, old, getValue());
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** Nothing to do: the picker moves to a tapped item by itself. */
    public void addClickingListener(OnWheelClickedListener listener) {
    }

    public void addScrollingListener(WheelScrollStateListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onValueChanged(this, oldVal, newVal);
        }
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // Touch scrolling and a fling are both non-idle. The flag keeps a switch from touch to
        // fling from reporting a second start.
        if (scrollState != SCROLL_STATE_IDLE && !scrolling) {
            scrolling = true;
            for (WheelScrollStateListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        } else if (scrollState == SCROLL_STATE_IDLE && scrolling) {
            scrolling = false;
            for (WheelScrollStateListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
