// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which no
// registry here serves. It keeps the whole tree in the app's process (not on a server and not on disk)
// and calls the listeners of every location a write changes, on the main thread, as the client does.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.ToNumberPolicy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The app's realtime database: one tree of values for the running application.
 */
public class FirebaseDatabase {

    /** Maps values to and from JSON trees; ServerValue.TIMESTAMP becomes the time it is written. */
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .registerTypeAdapter(ServerValue.class, (JsonSerializer<ServerValue>) (value, type, context) -> new JsonPrimitive(System.currentTimeMillis()))
            .create();

    /** The running application and its database. */
    private static Object application;
    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private long pushed;
    /**
     * The root value: null or a map of keys (in string order) to values (maps, String, Long, Double,
     * Boolean). A write builds new maps along its path and never changes a map in place, so
     * snapshots can share them.
     */
    private Object root;

    /** One value listener at one location, with the value it heard last. */
    private static final class Registration {
        final DatabaseReference reference;
        final ValueEventListener listener;
        Object heard;

        Registration(DatabaseReference reference, ValueEventListener listener, Object heard) {
            this.reference = reference;
            this.listener = listener;
            this.heard = heard;
        }
    }

    private FirebaseDatabase() {
    }

    /**
     * The database of the running application. A new application (as each Robolectric test makes in
     * one JVM) starts with an empty tree, as a new process would.
     */
    public static synchronized FirebaseDatabase getInstance() {
        Object running = ActivityThread.currentApplication();
        if (instance == null || running != application) {
            instance = new FirebaseDatabase();
            application = running;
        }
        return instance;
    }

    /** The location at a path such as "users" or "users/42". */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    /** A new key, sorting after every key made before it. */
    synchronized String newKey() {
        return String.format(Locale.ROOT, "%019d", ++pushed);
    }

    synchronized void write(List<String> path, Object value) {
        Object stored = normalize(GSON.toJsonTree(value));
        root = replace(root, path, 0, stored);
        for (Registration registration : registrations) {
            Object now = valueAt(root, registration.reference.path, 0);
            if (!Objects.equals(now, registration.heard)) {
                registration.heard = now;
                deliver(registration, now);
            }
        }
    }

    synchronized void listen(DatabaseReference reference, ValueEventListener listener, boolean once) {
        Object now = valueAt(root, reference.path, 0);
        if (once) {
            DataSnapshot snapshot = new DataSnapshot(reference, now);
            mainHandler.post(() -> listener.onDataChange(snapshot));
            return;
        }
        Registration registration = new Registration(reference, listener, now);
        registrations.add(registration);
        deliver(registration, now);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        registrations.removeIf(registration -> registration.listener == listener && registration.reference.path.equals(path));
    }

    /** Posts the value to the listener, unless it is removed before the post runs. */
    private void deliver(Registration registration, Object value) {
        DataSnapshot snapshot = new DataSnapshot(registration.reference, value);
        mainHandler.post(() -> {
            synchronized (this) {
                if (!registrations.contains(registration)) {
                    return;
                }
            }
            registration.listener.onDataChange(snapshot);
        });
    }

    /** The value of {@code node} (found at path[0..from)) at the full path; null if nothing is there. */
    static Object valueAt(Object node, List<String> path, int from) {
        for (int i = from; i < path.size() && node != null; i++) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(path.get(i)) : null;
        }
        return node;
    }

    /** The node with the value at path[i..] set; emptied maps are dropped. */
    @SuppressWarnings("unchecked")
    private static Object replace(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        Object child = replace(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Stored form of a value: maps for objects, Long or Double for numbers. */
    private static Object normalize(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isString()) {
                return primitive.getAsString();
            }
            BigDecimal number = primitive.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException notWhole) {
                return number.doubleValue();
            }
        }
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            Object child = normalize(entry.getValue());
            if (child != null) {
                map.put(entry.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    /** A deep copy, for callers that change the value they get. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            map.put(entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        if (path != null) {
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    /** The root of the tree. */
    public DatabaseReference getReference() {
        return getReference("");
    }
}
