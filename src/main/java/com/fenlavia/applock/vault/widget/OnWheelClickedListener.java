package com.fenlavia.applock.vault.widget;

/**
 * Hears a tapped item of the wheel (the callers move the wheel to it).
 */
public interface OnWheelClickedListener {
    /**
     * WheelView.addClickingListener keeps nothing it is given.
     */
    void onItemSelected(WheelView wheel, int index);
}
