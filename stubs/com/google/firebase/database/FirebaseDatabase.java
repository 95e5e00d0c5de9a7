// Stand-in for Firebase Realtime Database (com.google.firebase.database): the server cannot be had here,
// so the data lives in an in-process JSON tree.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One JSON tree per running application. Values are written with updateChildren and read by value
 * listeners, which get the current value at once and again after every change to it, always on
 * the main looper.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Application application;
    /**
     * The tree is held only in this object's memory and starts empty, whereas the real client
     * reads and writes data kept on the server.
     */
    private final JsonObject root = new JsonObject();
    private final List<Query> watchedQueries = new ArrayList<>();
    private final List<ValueEventListener> watchers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    final Gson gson = new Gson();
    private long lastPushTime;
    private int pushCount;

    private FirebaseDatabase(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseDatabase getInstance() {
        Application application = ActivityThread.currentApplication();
        // A new running application gets a new, empty tree here.
        if (instance == null || instance.application != application) {
            instance = new FirebaseDatabase(application);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Keys sort in the order they were made. */
    synchronized String nextPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        // Keys here are a dash, 13 digits of milliseconds and a 6-digit counter, unlike the real
        // client's 20-character keys with random characters.
        return String.format(Locale.US, "-%013d%06d", now, pushCount);
    }

    synchronized void watch(Query query, ValueEventListener listener) {
        watchedQueries.add(query);
        watchers.add(listener);
        deliver(query, listener, valueAt(query.path));
    }

    synchronized void unwatch(ValueEventListener listener) {
        int i = watchers.indexOf(listener);
        if (i >= 0) {
            watchers.remove(i);
            watchedQueries.remove(i);
        }
    }

    synchronized void update(String basePath, Map<String, Object> children) {
        List<JsonElement> before = new ArrayList<>();
        for (Query query : watchedQueries) {
            before.add(valueAt(query.path));
        }
        for (Map.Entry<String, Object> child : children.entrySet()) {
            String[] names = split(Query.join(basePath, child.getKey()));
            JsonObject parent = root;
            for (int i = 0; i < names.length - 1; i++) {
                JsonElement next = parent.get(names[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    parent.add(names[i], next);
                }
                parent = next.getAsJsonObject();
            }
            // Gson maps every non-transient field, private ones included, while the real client
            // maps public fields and getters.
            JsonElement value = gson.toJsonTree(child.getValue());
            if (value.isJsonNull()) {
                parent.remove(names[names.length - 1]);
            } else {
                parent.add(names[names.length - 1], value);
            }
        }
        for (int i = 0; i < watchedQueries.size(); i++) {
            JsonElement now = valueAt(watchedQueries.get(i).path);
            if (now == null ? before.get(i) != null : !now.equals(before.get(i))) {
                deliver(watchedQueries.get(i), watchers.get(i), now);
            }
        }
    }

    /** A copy of the value at the path, or null where there is none. */
    private JsonElement valueAt(String path) {
        JsonElement node = root;
        for (String name : split(path)) {
            if (!node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(name);
            if (node == null) {
                return null;
            }
        }
        return node.deepCopy();
    }

    private void deliver(Query query, final ValueEventListener listener, JsonElement value) {
        final DataSnapshot snapshot = new DataSnapshot(query.getKeyOfPath(), value, gson);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static String[] split(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }
}
