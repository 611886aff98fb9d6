/*
 * Robolectric tests that run a data message through a real start of the messaging service and then
 * follow the tap. setUp registers the channel and the screens per message type, receive delivers
 * one message and returns the intent saved in the posted notification's PendingIntent, and each
 * test checks that intent or what handleNotification starts from home when given it. The service
 * that Robolectric builds in receive is a fresh instance, so what setUp configures on the field
 * reaches it only through state the two share, and setUp must run before any message arrives.
 */
package com.calvetec.pushNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import messenger.chat.social.messenger.activities.FreeApps;
import messenger.chat.social.messenger.activities.NativeNotificationActivity;
import messenger.chat.social.messenger.activities.NotificationWebView;
import messenger.chat.social.messenger.activities.WebviewApps;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push messages shown as notifications and the screens a tapped one opens. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private Activity home;
    private NotificationManager notifications;
    /**
     * Used only to configure and to call handleNotification; incoming messages are handled by the
     * separate instance built in receive.
     */
    private final MyFirebaseMessagingService service = new MyFirebaseMessagingService();

    @Before
    public void setUp() {
        // The home screen sets the service up as MatchingActivity does.
        home = Robolectric.buildActivity(Activity.class).setup().get();
        notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registers the notification channel whose id every posted notification must carry; the
        // first test checks that it exists.
        service.initialize(home, "RandomChat", false);
        // Maps the webview and apps message types to their screens and sets the title shown when a
        // message carries none, as the native test shows.
        service.setNotificationActivities(home, WebviewApps.class, FreeApps.class, "Default title");
    }

    /** Delivers a data message to the service the way Firebase does, returns the notification's intent. */
    private Intent receive(String... pairs) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT");
        // pairs must have an even length, since an odd count makes pairs[i + 1] throw; each key is
        // followed by its value.
        for (int i = 0; i < pairs.length; i += 2) event.putExtra(pairs[i], pairs[i + 1]);
        // Clearing first means a second receive in the same test still finds exactly one
        // notification, its own.
        notifications.cancelAll();
        // startCommand hands the messaging intent to the service as a delivered data message.
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().startCommand(0, 1);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("RandomChat", posted.get(0).getChannelId());
        // The saved intent is what a tap would send, so the tests read its target screen and
        // extras without tapping.
        return shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void messageIsNotifiedAndTapOpensTheLinkInNotificationWebView() {
        assertNotNull(notifications.getNotificationChannel("RandomChat"));

        Intent tapped = receive("title", "Hello", "message", "Read this", "link", "https://news.example/a");
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Hello", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read this", shown.extras.getString(Notification.EXTRA_TEXT));
        // A plain message's tap targets the home activity given to initialize, not the web view;
        // opening the link is left to handleNotification.
        assertEquals(home.getClass().getName(), tapped.getComponent().getClassName());

        // Given the tapped intent, handleNotification picks one of the two screen classes passed
        // here and starts it from home with the link, the title and a notification flag.
        service.handleNotification(home, tapped, NotificationWebView.class, NativeNotificationActivity.class, "");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationWebView.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://news.example/a", opened.getStringExtra("link"));
        assertEquals("Hello", opened.getStringExtra("title"));
        assertTrue(opened.getBooleanExtra("notification", false));
    }

    @Test
    public void nativeMessageWithoutTitleOpensTheArticleScreenUnderTheDefaultTitle() {
        Intent tapped = receive("type", "native", "message", "News", "link", "https://news.example/b");
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The message has no title, so the default from setNotificationActivities is shown and is
        // also passed on as the screen's title.
        assertEquals("Default title", shown.extras.getString(Notification.EXTRA_TITLE));

        service.handleNotification(home, tapped, NotificationWebView.class, NativeNotificationActivity.class, "");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NativeNotificationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://news.example/b", opened.getStringExtra("link"));
        assertEquals("Default title", opened.getStringExtra("title"));
    }

    @Test
    public void webviewAndAppsMessagesOpenTheirRegisteredScreensAndALinklessIntentOpensNothing() {
        // Webview and apps messages skip the home activity: the notification intent already
        // targets the registered screen, with the link as url and the title as name.
        Intent web = receive("type", "webview", "title", "Site", "link", "https://site.example/");
        assertEquals(WebviewApps.class.getName(), web.getComponent().getClassName());
        assertEquals("https://site.example/", web.getStringExtra("url"));
        assertEquals("Site", web.getStringExtra("name"));

        Intent apps = receive("type", "apps", "title", "Apps");
        assertEquals(FreeApps.class.getName(), apps.getComponent().getClassName());

        // An intent with no link extras makes handleNotification start nothing, which
        // getNextStartedActivity reports as null.
        service.handleNotification(home, new Intent(), NotificationWebView.class, NativeNotificationActivity.class, "");
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
