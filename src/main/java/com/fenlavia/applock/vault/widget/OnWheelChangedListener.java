package com.fenlavia.applock.vault.widget;

/**
 * Hears every change of the wheel's current item, by the user or by setCurrentItem.
 */
public interface OnWheelChangedListener {
    /**
     * oldValue and newValue are item indexes, from 0 to the item count minus one.
     */
    void onValueChanged(WheelView wheel, int oldValue, int newValue);
}
