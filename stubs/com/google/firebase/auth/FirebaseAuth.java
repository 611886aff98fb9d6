// Stand-in for Firebase Authentication: anonymous sign-in only. The device gets one uid, made once
// per process (28 letters and digits, like Firebase's), and keeps it for every later sign-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;

public class FirebaseAuth {

    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static FirebaseAuth instance;

    private static String deviceUid;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /**
     * Signs the device in at once; the task's listeners run on the main looper.
     */
    public Task<AuthResult> signInAnonymously() {
        synchronized (this) {
            if (currentUser == null) {
                // No server is asked, and nothing is saved on the device, whereas Firebase keeps
                // the anonymous user across restarts of the app.
                currentUser = new FirebaseUser(deviceUid());
            }
        }
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        source.setResult(new AuthResult() {
        });
        return source.getTask();
    }

    private static synchronized String deviceUid() {
        if (deviceUid == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder uid = new StringBuilder(28);
            for (int i = 0; i < 28; i++) {
                uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
            }
            deviceUid = uid.toString();
        }
        return deviceUid;
    }
}
