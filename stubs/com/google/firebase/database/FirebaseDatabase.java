// Stand-in for Firebase Realtime Database: one database per process, an in-memory tree of Gson
// JSON elements (written values turned into a tree and read back with Gson). Writes apply at
// once; value listeners hear of each change of the value at their path on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {

    static final Gson GSON = new Gson();
    private static FirebaseDatabase instance;

    // Immutable once published: a write copies the nodes on its path.
    private JsonElement root;
    private final List<Registration> registrations = new ArrayList<>();
    private final Map<String, JsonElement> onDisconnectWrites = new LinkedHashMap<>();

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        JsonElement lastValue;

        Registration(Query query, ValueEventListener listener, JsonElement lastValue) {
            this.query = query;
            this.listener = listener;
            this.lastValue = lastValue;
        }
    }

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        // Unlike Firebase, which takes the database of the default FirebaseApp and fails if none
        // is initialized, this one needs no FirebaseApp and its data lasts only as long as the
        // process.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, joinPath("", path));
    }

    /**
     * Segments are not checked here, unlike Firebase, which throws a DatabaseException for a path
     * with '.', '#', '$', '[' or ']'.
     */
    static String joinPath(String base, String relative) {
        StringBuilder joined = new StringBuilder(base);
        for (String segment : relative.split("/")) {
            if (!segment.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append('/');
                }
                joined.append(segment);
            }
        }
        return joined.toString();
    }

    /** A written value as a tree; null for nothing. */
    static JsonElement toTree(Object value) {
        // Gson writes an object's fields, private ones included, while Firebase maps public
        // getters and fields, so a POJO may be stored under other keys than Firebase would give
        // it.
        JsonElement tree = GSON.toJsonTree(value);
        return tree.isJsonNull() ? null : tree;
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String segment : segments(path)) {
            node = node instanceof JsonObject ? ((JsonObject) node).get(segment) : null;
        }
        return node;
    }

    void write(String path, JsonElement tree) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            root = setAt(root, segments(path), 0, tree);
            for (final Registration registration : registrations) {
                JsonElement value = read(registration.query.path);
                if (!Objects.equals(value, registration.lastValue)) {
                    registration.lastValue = value;
                    events.add(deliverIfRegistered(registration, value));
                }
            }
        }
        for (Runnable event : events) {
            post(event);
        }
    }

    private static JsonElement setAt(JsonElement node, String[] segments, int index, JsonElement value) {
        if (index == segments.length) {
            return value;
        }
        JsonObject copy = new JsonObject();
        if (node instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) node).entrySet()) {
                copy.add(entry.getKey(), entry.getValue());
            }
        }
        String key = segments[index];
        JsonElement child = setAt(copy.get(key), segments, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.add(key, child);
        }
        return copy.size() == 0 ? null : copy;
    }

    void addValueListener(Query query, ValueEventListener listener) {
        Registration registration;
        synchronized (this) {
            registration = new Registration(query, listener, read(query.path));
            registrations.add(registration);
        }
        post(deliverIfRegistered(registration, registration.lastValue));
    }

    void addSingleValueListener(Query query, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(read(query.path));
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    synchronized void removeValueListener(String path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.query.path.equals(path)) {
                registrations.remove(i);
            }
        }
    }

    synchronized void recordOnDisconnect(String path, JsonElement tree) {
        onDisconnectWrites.put(path, tree);
    }

    private Runnable deliverIfRegistered(final Registration registration, JsonElement value) {
        final DataSnapshot snapshot = new DataSnapshot(value);
        return new Runnable() {
            @Override
            public void run() {
                boolean registered;
                synchronized (FirebaseDatabase.this) {
                    registered = registrations.contains(registration);
                }
                if (registered) {
                    registration.listener.onDataChange(snapshot);
                }
            }
        };
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
