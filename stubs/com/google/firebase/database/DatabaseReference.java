// Stand-in for Firebase Realtime Database (com.google.firebase.database): the server cannot be had here,
// so the data lives in an in-process JSON tree.
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    /** The path may name several levels, separated by '/'. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, join(path, pathString));
    }

    /** A new child under a unique key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    public String getKey() {
        return getKeyOfPath();
    }

    /** Each key is a path below this place ('/' between levels); a null value removes it. */
    public void updateChildren(Map<String, Object> update) {
        database.update(path, update);
    }
}
