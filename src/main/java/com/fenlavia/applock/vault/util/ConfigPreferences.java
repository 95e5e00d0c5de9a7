package com.fenlavia.applock.vault.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlavia.adsload.PreferenceHelper;

/**
 * The app's view of the ad module's preferences file: the same file and keys as PreferenceHelper,
 * with keys given as text or as string resource ids.
 */
public class ConfigPreferences extends PreferenceHelper {

    public ConfigPreferences(Context context) {
        super(context);
    }

    /** Throws ClassCastException when the value was stored as text. */
    public boolean getBoolean(int key, boolean defaultValue) {
        // The key is a string resource id and is turned into its text first.
        return getBoolean(context.getString(key), defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(int key) {
        return getStringByResId(key);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String get(String key) {
        return getString(key);
    }

    public SharedPreferences.Editor putString(int key, String value) {
        return putStringByResId(key, value);
    }

    public SharedPreferences.Editor put(int key, Object value) {
        return put(context.getString(key), value);
    }

    /** Booleans and integers are stored as such, so the typed getters read them back. */
    public SharedPreferences.Editor put(String key, Object value) {
        // Integers must be put as Integer; a Long or Float falls to the String cast and throws
        // ClassCastException.
        SharedPreferences.Editor editor = getEditor();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // A null value passes the cast, and putString with null removes the key. Any other
            // type throws ClassCastException.
            editor.putString(key, (String) value);
        }
        return editor;
    }

    /**
     * Writes through getEditor(), so anything put on the same editor is saved with it.
     */
    public void save() {
        getEditor().apply();
    }
}
