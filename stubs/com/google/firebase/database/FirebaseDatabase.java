// Stand-in for Firebase Realtime Database: one database per process, an in-memory tree of
// String/Boolean/Long/Double leaves under keys ordered as Firebase orders them. Writes apply at
// once; value listeners hear of each change of the value at their path on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    // Immutable once published: a write copies the nodes on its path.
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final Map<String, Object> onDisconnectWrites = new LinkedHashMap<>();

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object lastValue;

        Registration(Query query, ValueEventListener listener, Object lastValue) {
            this.query = query;
            this.listener = listener;
            this.lastValue = lastValue;
        }
    }

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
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

    synchronized Object read(String path) {
        return ValueMapper.childAt(root, path);
    }

    void write(String path, Object tree) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            root = setAt(root, path.isEmpty() ? new String[0] : path.split("/"), 0, tree);
            for (final Registration registration : registrations) {
                Object value = ValueMapper.childAt(root, registration.query.path);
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

    private static Object setAt(Object node, String[] segments, int index, Object value) {
        if (index == segments.length) {
            return value;
        }
        Map<String, Object> copy = ValueMapper.newNode();
        if (node instanceof Map) {
            copy.putAll(ValueMapper.asNode(node));
        }
        String key = segments[index];
        Object child = setAt(copy.get(key), segments, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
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

    synchronized void recordOnDisconnect(String path, Object tree) {
        onDisconnectWrites.put(path, tree);
    }

    private Runnable deliverIfRegistered(final Registration registration, Object value) {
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
