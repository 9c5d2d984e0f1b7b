// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which no
// registry here serves.
package com.google.firebase.database;

/**
 * Why the database stopped a listener. The in-process database has no access rules, so it never does.
 */
public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
