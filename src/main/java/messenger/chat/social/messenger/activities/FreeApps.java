/*
 * Shows a fixed catalog of apps in a three-column grid, with an adaptive banner ad unless ads were
 * removed. onCreate sets up the banner first, then the toolbar and grid. It then copies the
 * catalog arrays into the list given to the adapter and notifies the adapter. Both up navigation
 * and the click handler simply go back.
 */
package messenger.chat.social.messenger.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.adapters.AppsAdapter;
import messenger.chat.social.messenger.helper.AppCatalog;
import messenger.chat.social.messenger.models.AppItem;

import stranger.chat.live.video.chat.random.messenger.R;

public class FreeApps extends AppCompatActivity implements View.OnClickListener {
    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    ArrayList<AppItem> apps;
    AppsAdapter adapter;
    AppPreferences consentManager;
    private AdView adView;
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_apps);

        adContainer = findViewById(R.id.adViewSocial);
        // The AdView is created and added to its container whether or not ads are removed. When
        // ads are removed it is never given a size or a request.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_all_social_activity));
        adContainer.addView(adView);

        if (consentManager == null)
            consentManager = new AppPreferences(this);
        // When ads are removed no request is built, so the container keeps whatever visibility the
        // layout gave it.
        if (!consentManager.isAdsRemoved()) {
            Bundle extras = new Bundle();
            // Request non-personalized ads when the user has not allowed preference based ads
            if (!new AppPreferences(this).isPreferenceBasedAds()) {
                extras.putString("npa", "1");
            }
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The container is shown only once an ad arrives. A failed load leaves it as
                    // the layout set it.
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            // Sized here in onCreate, before the first layout pass. The container width is still 0
            // at this point, so createAdSize falls back to the screen width.
            AdSize adSize = createAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The list is filled after the adapter is set, so notifyDataSetChanged below is what makes
        // the items appear.
        apps = new ArrayList<>();
        adapter = new AppsAdapter(this, apps, 3);
        recyclerView.setAdapter(adapter);
        // The three catalog arrays are read at the same index. urls and icons must be at least as
        // long as names, or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < AppCatalog.names.length; i++) {
            apps.add(new AppItem(AppCatalog.names[i], AppCatalog.urls[i], AppCatalog.icons[i]));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    // Banner size from the container width in dp, or the screen width if not laid out yet
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // getWidth is in pixels and is 0 until the container has been laid out.
        float widthPixel = adContainer.getWidth();
        if (widthPixel == 0) {
            widthPixel = displayMetrics.widthPixels;
        }
        float density = displayMetrics.density;
        // Converts pixels to dp. For example, 1080 px at density 3.0 gives 360 dp; the int cast
        // drops any fraction.
        int adWidth = (int) (widthPixel / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
