// Stand-in for CleverTap's CleverTapAPI (one per application): keeps the events pushed, in order (read by a test through
// getPushedEvents()), and a CleverTap id made once for the install and stored in shared preferences.
package com.clevertap.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CleverTapAPI {

    private static final String PREFERENCES = "WizRocket";
    private static final String KEY_DEVICE_ID = "deviceId";

    private static CleverTapAPI defaultInstance;

    private final Context context;
    private final List<Pair<String, Map<String, Object>>> pushedEvents = new ArrayList<>();

    private CleverTapAPI(Context context) {
        this.context = context;
    }

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultInstance == null || defaultInstance.context != app) {
            defaultInstance = new CleverTapAPI(app);
        }
        return defaultInstance;
    }

    public void pushEvent(String eventName) {
        pushEvent(eventName, null);
    }

    /**
     * Events are only recorded here, unlike the real SDK, which queues them and uploads them to
     * CleverTap's servers.
     */
    public synchronized void pushEvent(String eventName, Map<String, Object> eventActions) {
        pushedEvents.add(new Pair<String, Map<String, Object>>(eventName,
                eventActions == null ? null : new HashMap<>(eventActions)));
    }

    public synchronized String getCleverTapID() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = "__" + UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** Not in the real SDK: the events pushed so far, oldest first, with their properties. */
    public synchronized List<Pair<String, Map<String, Object>>> getPushedEvents() {
        return new ArrayList<>(pushedEvents);
    }
}
