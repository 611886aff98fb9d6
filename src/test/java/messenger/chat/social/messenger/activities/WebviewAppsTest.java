/*
 * Tests the activity that shows a catalog app's web page. It loads the url extra, titles the
 * action bar with the name extra, and by default shows the toolbar and a navigation list with one
 * row per AppCatalog entry. Tapping a row's icon starts the same activity for that entry and
 * finishes the current one. Extras can hide the toolbar and the navigation list and can turn on a
 * banner, which puts one AdView in the banner container. setUp registers the Firebase provider and
 * applies FreeAppsTest's setup, and tearDown resets Glide after every test.
 */
package messenger.chat.social.messenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.firebase.provider.FirebaseInitProvider;

import messenger.chat.social.messenger.helper.AppCatalog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stranger.chat.live.video.chat.random.messenger.R;

/** The web page of a catalog app. */
@RunWith(RobolectricTestRunner.class)
public class WebviewAppsTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "stranger.chat.live.video.chat.random.messenger.firebaseinitprovider");
        FreeAppsTest.keepIconsOffline(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Glide.tearDown drops Glide's singleton, so the next test's application gets a new
        // instance instead of one tied to this test's context.
        Glide.tearDown();
    }

    /**
     * Merges the given extras into an intent for the activity and builds it through onResume. It
     * then idles the main looper so that posted layout and adapter work has run before the caller
     * asserts.
     */
    private static WebviewApps start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewApps.class).putExtras(extras);
        WebviewApps activity = Robolectric.buildActivity(WebviewApps.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loadsUrlWithTitleAndNavigationTapOpensTheTappedApp() {
        WebviewApps activity = start(new Intent().putExtra("url", "https://page.example/").putExtra("name", "Page"));
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://page.example/", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Page", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        // Without bannerAdEnabled, the banner container is left with no children.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adViewWebview)).getChildCount());

        RecyclerView navigation = activity.findViewById(R.id.navigationList);
        assertEquals(View.VISIBLE, navigation.getVisibility());
        // One row per catalog name: the adapter's item count equals AppCatalog.names.length.
        assertEquals(AppCatalog.names.length, navigation.getAdapter().getItemCount());
        View row = navigation.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(AppCatalog.names[0], ((TextView) row.findViewById(R.id.app_name)).getText().toString());

        // Tapping the icon, not the row, finishes this activity and hides its navigation list. It
        // starts a new WebviewApps with the tapped entry's url and name taken from the same index
        // of AppCatalog.urls and AppCatalog.names.
        row.findViewById(R.id.app_icon).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, navigation.getVisibility());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewApps.class.getName(), opened.getComponent().getClassName());
        assertEquals(AppCatalog.urls[0], opened.getStringExtra("url"));
        assertEquals(AppCatalog.names[0], opened.getStringExtra("name"));
    }

    @Test
    public void extrasHideToolbarAndNavigationAndAskForBanner() {
        WebviewApps activity = start(new Intent().putExtra("url", "https://page.example/").putExtra("name", "Page")
                .putExtra("hideToolbar", true).putExtra("hideNavigation", true).putExtra("bannerAdEnabled", true));
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.navigationList).getVisibility());
        ViewGroup banner = activity.findViewById(R.id.adViewWebview);
        // bannerAdEnabled adds exactly one child to the container, and that child is an AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
