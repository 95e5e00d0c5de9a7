package com.fenlavia.applock.vault.util;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Spells Chinese characters in Latin letters (pinyin), so labels sort alongside Latin ones.
 * Before Android 10 the text is returned as it is.
 */
public class PinyinHelper {

    private static Transliterator transliterator;

    public static String toPinyin(String text) {
        if (text == null) {
            // Null becomes "" so callers can sort and compare without their own null checks.
            return "";
        }
        // android.icu.text.Transliterator exists only from API 29 (Q) on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        // Created on first use and then reused for every later call.
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }
}
