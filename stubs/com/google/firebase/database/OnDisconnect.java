// Stand-in for Firebase Realtime Database's OnDisconnect: writes kept for the moment the client
// disconnects. They are recorded in the database; this in-memory database never disconnects.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class OnDisconnect {

    private final FirebaseDatabase database;
    private final String path;

    OnDisconnect(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void setValue(Object value, final DatabaseReference.CompletionListener listener) {
        database.recordOnDisconnect(path, FirebaseDatabase.toTree(value));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Reported at once with no error; Firebase reports only after the server accepts
                // the request.
                listener.onComplete(null, new DatabaseReference(database, path));
            }
        });
    }
}
