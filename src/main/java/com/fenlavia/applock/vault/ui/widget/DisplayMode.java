package com.fenlavia.applock.vault.ui.widget;

/**
 * How the pattern view shows the drawn pattern.
 */
public enum DisplayMode {
    /** The pattern was right: drawn in green. */
    Correct,
    /** Drawn in the normal colour. */
    Animate,
    /** The pattern was wrong: drawn in red. */
    Wrong
}
