package com.fenlavia.applock.vault.ui.widget;

import java.util.List;

/**
 * Callbacks of the pattern view while the user draws.
 */
public interface PatternListener {
    /** A new pattern was started (the first cell was hit). */
    void onPatternStart();

    /** The pattern was cleared by a touch outside the cells or a cancelled gesture. */
    void onPatternCleared();

    /** A cell was added to the pattern being drawn. */
    void onPatternCellAdded(List<PatternDot> pattern);

    /** The finger was lifted: the pattern is complete. */
    void onPatternDetected(List<PatternDot> pattern);
}
