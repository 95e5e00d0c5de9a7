/*
 * Wraps the app's private preferences file. Reads go by string-resource key or by plain key, and
 * writes go through one shared Editor. Resource ids are turned into key strings through the
 * Context. The put methods return that Editor, so nothing is saved until a caller calls apply or
 * commit on it.
 */
package com.fenlavia.adsload;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    protected Context context;
    protected SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("pref_file_default", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is absent, so callers can tell a missing flag from a stored false.
     */
    private Boolean readBoolean(int key) {
        String keyString = context.getString(key);
        Boolean result = null;
        if (prefs.contains(keyString)) {
            result = prefs.getBoolean(keyString, false);
        }

        return result;
    }

    private int readInt(int key) {
        String keyString = context.getString(key);
        int result = 0;
        if (prefs.contains(keyString)) {
            result = prefs.getInt(keyString, 0);
        }
        return result;
    }

    public SharedPreferences.Editor getEditor() {
        //Lazy-loading editor
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public SharedPreferences.Editor putStringByResId(int key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(context.getString(key), value);
        return editor;
    }

    public SharedPreferences.Editor putString(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        return editor;
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        return editor;
    }

    public String getStringByResId(int key) {
        return prefs.getString(context.getString(key), null);
    }

    /**
     * fallbackKey is a string resource id whose text is returned only when the key is absent from
     * the file.
     */
    public String getStringOrFallback(int key, int fallbackKey) {
        String keyString = context.getString(key);
        if (prefs.contains(keyString)) {
            return prefs.getString(keyString, null);
        }
        return context.getString(fallbackKey);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    /**
     * An absent key with a null defaultValue throws NullPointerException when result is unboxed on
     * return.
     */
    public boolean getBooleanOrDefault(int key, Boolean defaultValue) {
        Boolean result = readBoolean(key);
        if (result == null) {
            result = defaultValue;
        }
        return result;
    }

    public int getIntOrDefault(int key, int defaultValue) {
        int result = readInt(key);
        // A stored 0 cannot be told from an absent key, so both yield defaultValue: a stored 0
        // with default 5 returns 5.
        if (result == 0) {
            result = defaultValue;
        }
        return result;
    }

    public String getStringOrDefault(int key, String defaultValue) {
        return prefs.getString(context.getString(key), defaultValue);
    }
}
