/*
 * Turns incoming data messages into notifications whose tap opens a screen. Shared preferences are
 * the only state that links the set-up calls to the service instance the system creates.
 * initialize and setNotificationActivities store the channel and the screen class names;
 * onMessageReceived reads them to build the tap intent, and showNotification posts it. Before
 * those calls run, messages still show, on a channel named after the package, and open the
 * launcher screen.
 */
package com.calvetec.pushNotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Push notifications. A received data message (title, message, link, type) is shown as a
 * notification. Its intent opens the screen that registered itself with setNotificationActivities
 * and carries the extras notification, type, link and title; that screen passes its intent to
 * handleNotification, which opens the native article screen for type "native" and the web link
 * screen for any other link. Type "webview" opens the registered web activity with url and name,
 * and type "apps" the registered apps activity.
 * The service is created by the system apart from the screen that sets it up, so the settings
 * live in shared preferences.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * These keys name both the message data fields and the extras the home screen receives, so
     * onMessageReceived and handleNotification must agree on them.
     */
    public static final String EXTRA_NOTIFICATION = "notification";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_LINK = "link";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_WEBVIEW = "webview";
    public static final String TYPE_APPS = "apps";

    private static final String PREFS = "push_notifications";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_HOME = "home_activity";
    private static final String KEY_WEB = "web_activity";
    private static final String KEY_APPS = "apps_activity";
    private static final String KEY_DEFAULT_TITLE = "default_title";

    /**
     * Keeps channel as the notification channel (and topic) of the app and creates the channel.
     * The topic is subscribed here only when subscribe is set; otherwise the app subscribes itself.
     */
    public void initialize(Context context, String channel, boolean subscribe) {
        // Storing the channel lets showNotification find it later, even from a service instance
        // that never ran this method.
        prefs(context).edit().putString(KEY_CHANNEL, channel).apply();
        createChannel(context, channel);
        if (subscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(channel);
        }
    }

    /**
     * Registers the screens a notification opens: the calling screen for links (it hands its
     * intent to handleNotification), webActivity for type "webview" and appsActivity for type
     * "apps". defaultTitle stands for a message without a title.
     */
    public void setNotificationActivities(Context context, Class<?> webActivity, Class<?> appsActivity, String defaultTitle) {
        // The class of context itself is stored, so context must be the screen that opens for link
        // notifications, not the application context.
        prefs(context).edit()
                .putString(KEY_HOME, context.getClass().getName())
                .putString(KEY_WEB, webActivity.getName())
                .putString(KEY_APPS, appsActivity.getName())
                .putString(KEY_DEFAULT_TITLE, defaultTitle)
                .apply();
    }

    /**
     * Opens the screen for a tapped notification's intent: nativeActivity for type "native",
     * webViewActivity for any other link. An intent without a link opens nothing.
     */
    public void handleNotification(Context context, Intent intent, Class<?> webViewActivity, Class<?> nativeActivity, String defaultTitle) {
        // The home screen can pass any intent it gets here; the link extra is what marks one as
        // coming from a notification.
        if (intent == null || intent.getStringExtra(EXTRA_LINK) == null) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        // Only the exact type "native" picks nativeActivity; any other type, or none, opens
        // webViewActivity.
        Intent target = new Intent(context, TYPE_NATIVE.equals(intent.getStringExtra(EXTRA_TYPE)) ? nativeActivity : webViewActivity);
        target.putExtra(EXTRA_LINK, intent.getStringExtra(EXTRA_LINK));
        // Example: link L, type native and no title give nativeActivity with link L, defaultTitle
        // and notification true.
        target.putExtra(EXTRA_TITLE, title != null ? title : defaultTitle);
        target.putExtra(EXTRA_NOTIFICATION, true);
        context.startActivity(target);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        SharedPreferences prefs = prefs(this);
        String type = data.get(EXTRA_TYPE);
        String link = data.get(EXTRA_LINK);
        String title = data.get(EXTRA_TITLE);
        // The title stays null when neither the message nor setNotificationActivities supplied
        // one.
        if (title == null) {
            title = prefs.getString(KEY_DEFAULT_TITLE, null);
        }
        String message = data.get(EXTRA_MESSAGE);

        Intent intent;
        // A type counts only when its screen is registered: type "apps" with no stored apps
        // activity falls through to the home screen, which then gets "apps" as its type extra.
        if (TYPE_APPS.equals(type) && prefs.getString(KEY_APPS, null) != null) {
            intent = new Intent().setClassName(this, prefs.getString(KEY_APPS, null));
        } else if (TYPE_WEBVIEW.equals(type) && prefs.getString(KEY_WEB, null) != null) {
            intent = new Intent().setClassName(this, prefs.getString(KEY_WEB, null));
            // The web screen reads "url" and "name", not the link and title keys that the home
            // screen gets.
            intent.putExtra("url", link);
            intent.putExtra("name", title);
        } else if (prefs.getString(KEY_HOME, null) != null) {
            intent = new Intent().setClassName(this, prefs.getString(KEY_HOME, null));
            intent.putExtra(EXTRA_NOTIFICATION, true);
            intent.putExtra(EXTRA_TYPE, type);
            intent.putExtra(EXTRA_LINK, link);
            intent.putExtra(EXTRA_TITLE, title);
        } else {
            // With no screen registered, the launcher screen opens and none of the message data is
            // passed on.
            intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        }
        // NEW_TASK is needed because a service, not an activity, starts the screen; CLEAR_TOP
        // closes the screens above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        showNotification(title, message, intent);
    }

    private void showNotification(String title, String message, Intent intent) {
        String channel = prefs(this).getString(KEY_CHANNEL, getPackageName());
        createChannel(this, channel);
        // The low 32 bits of the clock serve as both request code and notification id, so each
        // message gets its own notification and pending intent; two messages in the same
        // millisecond share one.
        int id = (int) System.currentTimeMillis();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
            // request code; from API 23 the pending intent is also immutable.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    private static void createChannel(Context context, String channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Creating an id that already exists adds no second
            // channel, so this can run before every notification. The id doubles as the visible
            // name.
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
