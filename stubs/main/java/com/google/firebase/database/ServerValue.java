// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which no
// registry here serves.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

/**
 * Values the database fills in as it stores them.
 */
public class ServerValue {

    /** Stored as the time of the write, in milliseconds since the epoch. */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
