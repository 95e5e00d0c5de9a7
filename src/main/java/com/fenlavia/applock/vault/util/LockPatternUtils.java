package com.fenlavia.applock.vault.util;

import android.content.SharedPreferences;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.ui.widget.PatternDot;

import java.util.List;

/**
 * Stores the lock pattern in the application's settings as the PasswordCipher digest of its cells
 * (one digit row*3+column per cell), and checks drawn patterns against it.
 */
public class LockPatternUtils {
    private static final String KEY_PATTERN = "lock_pattern";

    private SharedPreferences prefs() {
        return AppLockApplication.getInstance().getSettings();
    }

    private static String hash(List<PatternDot> pattern) {
        StringBuilder cells = new StringBuilder();
        for (PatternDot dot : pattern) {
            // Each cell becomes one digit from 0 to 8, so the digits need no separator. The cells
            // (0,0), (0,1), (0,2), (1,1) give "0124" before hashing.
            cells.append(dot.getRow() * 3 + dot.getColumn());
        }
        return PasswordCipher.encode(cells.toString());
    }

    /** True only when a pattern is saved and the drawn one has the same cells in the same order. */
    public boolean checkPattern(List<PatternDot> pattern) {
        String saved = prefs().getString(KEY_PATTERN, null);
        // With nothing saved, no drawn pattern matches, not even an empty one. Order counts,
        // because the digit string follows the drawing order.
        return saved != null && saved.equals(hash(pattern));
    }

    public void saveLockPattern(List<PatternDot> pattern) {
        // Overwrites any earlier pattern. apply() is asynchronous, but a checkPattern call right
        // after it already sees the new value.
        prefs().edit().putString(KEY_PATTERN, hash(pattern)).apply();
    }

    public boolean savedPatternExists() {
        return prefs().contains(KEY_PATTERN);
    }
}
