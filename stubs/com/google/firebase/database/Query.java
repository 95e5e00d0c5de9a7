// Stand-in for Firebase Realtime Database (com.google.firebase.database): the server cannot be had here,
// so the data lives in an in-process JSON tree.
package com.google.firebase.database;

/** A place in the tree whose value can be watched. */
public class Query {
    final FirebaseDatabase database;
    /** Names joined by '/', without a leading or trailing one; "" is the root. */
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.watch(this, listener);
        return listener;
    }

    /**
     * Unlike Firebase, this ignores which query the listener was added to.
     */
    public void removeEventListener(ValueEventListener listener) {
        database.unwatch(listener);
    }

    String getKeyOfPath() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    static String join(String base, String relative) {
        StringBuilder joined = new StringBuilder(base);
        for (String name : relative.split("/")) {
            if (!name.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(name);
            }
        }
        return joined.toString();
    }
}
