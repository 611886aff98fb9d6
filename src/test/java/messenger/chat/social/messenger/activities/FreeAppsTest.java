/*
 * Robolectric test for FreeApps, the grid of AppCatalog entries. setUp starts Firebase and
 * replaces Glide's URL loader so that icon loads never reach the network, and tearDown resets
 * Glide so the next test starts from a fresh registry. The test checks a three-column grid whose
 * cells carry the catalog names at their adapter positions. Tapping an icon must start WebviewApps
 * with that entry's url and name, and with a banner flag taken from the bannerAds preferences.
 */
package messenger.chat.social.messenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.InputStream;

import messenger.chat.social.messenger.helper.AppCatalog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stranger.chat.live.video.chat.random.messenger.R;

/** The grid of catalog apps. */
@RunWith(RobolectricTestRunner.class)
public class FreeAppsTest {

    /** The catalog icons live on outside hosts: Glide is left with no way to fetch a URL. */
    static void keepIconsOffline(Context context) {
        // The replacement loader claims every GlideUrl through handles(), but buildLoadData
        // returns null, which Glide treats as nothing to load. Icon requests therefore fail at
        // once without opening a connection.
        Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options options) {
                                return null;
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "stranger.chat.live.video.chat.random.messenger.firebaseinitprovider");
        // This runs before the activity is built, so the grid's first binds already use the
        // offline loader.
        keepIconsOffline(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Glide.tearDown drops the singleton along with its modified registry, so registrations do
        // not carry over between tests.
        Glide.tearDown();
    }

    /**
     * The position must already be laid out: findViewHolderForAdapterPosition returns null
     * otherwise, and the click then throws.
     */
    private static Intent tap(FreeApps activity, RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.app_icon).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridShowsCatalogAndTapOpensWebviewAppsWithEntryAndBannerFlag() {
        FreeApps activity = Robolectric.buildActivity(FreeApps.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // All catalog entries are on screen at once here; names are matched by adapter position
        // because the child order need not follow it.
        assertEquals(AppCatalog.names.length, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            int position = grid.getChildAdapterPosition(grid.getChildAt(i));
            TextView name = grid.getChildAt(i).findViewById(R.id.app_name);
            assertEquals(AppCatalog.names[position], name.getText().toString());
        }

        Intent opened = tap(activity, grid, 1);
        assertEquals(WebviewApps.class.getName(), opened.getComponent().getClassName());
        assertEquals(AppCatalog.urls[1], opened.getStringExtra("url"));
        assertEquals(AppCatalog.names[1], opened.getStringExtra("name"));
        // The fallback is true, so reading false proves the extra was explicitly set to false
        // while no preference was stored.
        assertFalse(opened.getBooleanExtra("bannerAdEnabled", true));

        // commit() writes synchronously, so the very next tap already reads "on" and sets the
        // banner flag.
        activity.getSharedPreferences("bannerAds", 0).edit().putString(AppCatalog.bannerAdKey, "on").commit();
        opened = tap(activity, grid, 2);
        assertEquals(AppCatalog.urls[2], opened.getStringExtra("url"));
        assertTrue(opened.getBooleanExtra("bannerAdEnabled", false));
    }
}
