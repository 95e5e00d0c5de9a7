// Stand-in for Firebase Realtime Database (com.google.firebase.database): the server cannot be had here,
// so the data lives in an in-process JSON tree.
package com.google.firebase.database;

/** Why a read was refused; the in-process tree refuses none, so nothing makes one here. */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /**
     * Firebase returns a DatabaseException here; this stub returns a plain Exception.
     */
    public Exception toException() {
        return new Exception("Firebase Database error: " + message);
    }
}
