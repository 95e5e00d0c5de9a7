package com.fenlavia.applock.vault.widget;

/**
 * Hears the wheel start and stop scrolling.
 */
public interface WheelScrollStateListener {
    /**
     * Once per scroll: WheelView reports only the change from idle to moving.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Once per scroll, when the wheel comes back to idle.
     */
    void onScrollingFinished(WheelView wheel);
}
