package com.fenlavia.applock.vault.util;

import android.content.SharedPreferences;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.ui.widget.PatternDot;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Stores the lock pattern in the application's settings as a SHA-1 hash of its cells
 * (one byte row*3+column per cell), and checks drawn patterns against it.
 */
public class LockPatternUtils {
    private static final String KEY_PATTERN = "lock_pattern";

    private SharedPreferences prefs() {
        return AppLockApplication.getInstance().getSettings();
    }

    private static String hash(List<PatternDot> pattern) {
        byte[] cells = new byte[pattern.size()];
        for (int i = 0; i < cells.length; i++) {
            PatternDot dot = pattern.get(i);
            cells[i] = (byte) (dot.getRow() * 3 + dot.getColumn());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(cells)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True only when a pattern is saved and the drawn one has the same cells in the same order. */
    public boolean checkPattern(List<PatternDot> pattern) {
        String saved = prefs().getString(KEY_PATTERN, null);
        return saved != null && saved.equals(hash(pattern));
    }

    public void saveLockPattern(List<PatternDot> pattern) {
        prefs().edit().putString(KEY_PATTERN, hash(pattern)).apply();
    }

    public boolean savedPatternExists() {
        return prefs().contains(KEY_PATTERN);
    }
}
