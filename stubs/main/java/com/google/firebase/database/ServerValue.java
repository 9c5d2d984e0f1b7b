// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which no
// registry here serves.
package com.google.firebase.database;

/**
 * Values the database fills in as it stores them.
 */
public class ServerValue {

    /** Stored as the time of the write, in milliseconds since the epoch. */
    public static final ServerValue TIMESTAMP = new ServerValue();

    private ServerValue() {
    }
}
