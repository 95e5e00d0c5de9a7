// Stand-in for Firebase Realtime Database (com.google.firebase.database): the server cannot be had here,
// so the data lives in an in-process JSON tree.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** The value at one place of the tree when it was read. */
public class DataSnapshot {
    private final String key;
    private final JsonElement value;
    private final Gson gson;

    DataSnapshot(String key, JsonElement value, Gson gson) {
        this.key = key;
        this.value = value;
        this.gson = gson;
    }

    /** Maps the value onto the class's fields; null where there is no value. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : gson.fromJson(value, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
