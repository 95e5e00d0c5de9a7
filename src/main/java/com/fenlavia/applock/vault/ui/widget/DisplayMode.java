package com.fenlavia.applock.vault.ui.widget;

/**
 * How the pattern view shows the drawn pattern.
 */
public enum DisplayMode {
    /** The pattern was right: drawn in green. */
    Correct,
    /** The pattern was wrong: drawn in red. */
    Wrong
}
