/*
 * Exercises the WebView activity a notification opens. It loads the link extra and titles the
 * toolbar with the title extra. Back walks the WebView history before finishing, the bottom bar
 * shares the link, and link taps are checked for connectivity, with a retry dialog when offline.
 * setUp builds and resumes the activity, drains the main looper, and keeps the WebView and the
 * connectivity manager. Tests tap links by calling the WebViewClient the activity installed, and
 * switch connectivity by changing the shadow's active network info.
 */
package messenger.chat.social.messenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stranger.chat.live.video.chat.random.messenger.R;

/** The page a tapped web-link notification opens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationWebViewTest {
    /**
     * The link extra, which every test expects as the first URL loaded.
     */
    private static final String LINK = "https://news.example/story";
    private NotificationWebView activity;
    private WebView webView;
    private ConnectivityManager connectivity;
    /**
     * The network info present after setUp, kept so that setOnline(true) can restore it after
     * setOnline(false) has cleared it.
     */
    private NetworkInfo network;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "stranger.chat.live.video.chat.random.messenger.firebaseinitprovider");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationWebView.class)
                .putExtra("link", LINK).putExtra("title", "Story").putExtra("notification", true);
        activity = Robolectric.buildActivity(NotificationWebView.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = activity.findViewById(R.id.nativeWebView);
        connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
    }

    private void tapLink(String url) {
        // Calls the activity's own WebViewClient as WebView does for a tapped link, then idles the
        // looper so anything the client posted, such as a dialog, has run before the caller
        // asserts.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setOnline(boolean online) {
        // Offline is modelled as a null active network info.
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    @Test
    public void loadsLinkWithTitleAndBackWalksHistoryFirst() {
        assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Story", ((Toolbar) activity.findViewById(R.id.nativeWebViewToolbar)).getTitle());

        // The shadow WebView keeps no history of its own: record the pages as a WebView would.
        shadowOf(webView).pushEntryToHistory(LINK);
        // While online, the tap goes through and the tapped URL becomes the last one loaded.
        tapLink("https://news.example/next");
        assertEquals("https://news.example/next", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory("https://news.example/next");

        // With two history entries, the first back calls goBack once and the activity stays open.
        // The second back finishes it.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomBarSharesTheLinkThroughAChooser() {
        BottomAppBar bar = activity.findViewById(R.id.nativeBottomBar);
        // performIdentifierAction fires the item as a tap would. The share item must start an
        // ACTION_CHOOSER wrapping an ACTION_SEND whose text contains the title, " \n ", and the
        // link.
        bar.getMenu().performIdentifierAction(R.id.nativeShare, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Story \n " + LINK));
    }

    @Test
    public void whatsAppShareWithoutWhatsAppShowsAToast() {
        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, and no installed app in the test environment handles the whatsApp
        // item's intent. The expected answer to that is the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        BottomAppBar bar = activity.findViewById(R.id.nativeBottomBar);
        bar.getMenu().performIdentifierAction(R.id.whatsApp, 0);
        assertEquals("\"Whatsapp have not been installed.\"", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineLinkAsksToRetryAndNoNeedLeaves() {
        // The offline tap shows a dialog. The WebView's last URL is still LINK, so the tapped page
        // was not loaded.
        setOnline(false);
        tapLink("https://news.example/next");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());

        // Retrying while still offline replaces the dialog with a new one. assertNotSame shows
        // that a fresh dialog appeared rather than the old one staying up.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());

        // Once back online, the positive button reloads the WebView exactly once.
        setOnline(true);
        ((AlertDialog) again).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // A further offline tap, answered with the negative button, finishes the activity.
        setOnline(false);
        tapLink("https://news.example/next");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
