// Stand-in for Firebase Realtime Database's Query: listening to the value at one path of the
// in-memory tree. Events are posted to the main looper.
package com.google.firebase.database;

public class Query {

    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Fires at once with the current value, then again each time the value at this path changes.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(this, listener);
        return listener;
    }

    /**
     * Fires once with the current value.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addSingleValueListener(this, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeValueListener(path, listener);
    }
}
