// Stand-in for Firebase Realtime Database's DatabaseError: why a listener was cancelled. The
// in-memory database never cancels one, so none is made here.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
