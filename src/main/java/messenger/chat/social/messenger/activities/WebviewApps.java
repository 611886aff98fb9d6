/*
 * Sets up, in order: a toolbar titled by the name extra, a horizontal list built from AppCatalog's
 * parallel arrays, an optional banner, and a WebView that loads the url extra. AppPreferences
 * decides whether the banner is requested at all and whether it may be personalized.
 */
package messenger.chat.social.messenger.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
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

/**
 * Shows the page of the "url" extra with the "name" extra as title. The extras "hideToolbar",
 * "bannerAdEnabled" and "hideNavigation" hide the toolbar, ask for a banner and hide the list of
 * catalog apps.
 */
public class WebviewApps extends AppCompatActivity {
    private WebView webView;
    private RecyclerView navigationList;
    private FrameLayout adContainer;
    private AdView adView;
    /**
     * Package-private. Within this class it is read only for the ads-removed and
     * preference-based-ads flags.
     */
    AppPreferences consentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_apps);
        consentManager = new AppPreferences(this);
        Intent intent = getIntent();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Calling setSupportActionBar with a Toolbar makes getSupportActionBar non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(intent.getStringExtra("name"));
        // The toolbar is hidden only after it is set as the action bar, so the title is still set
        // but not shown.
        if (intent.getBooleanExtra("hideToolbar", false)) {
            toolbar.setVisibility(View.GONE);
        }

        navigationList = findViewById(R.id.navigationList);
        navigationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<AppItem> apps = new ArrayList<>();
        // The loop is bounded by names.length, so urls and icons must have at least as many
        // entries or it throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < AppCatalog.names.length; i++) {
            apps.add(new AppItem(AppCatalog.names[i], AppCatalog.urls[i], AppCatalog.icons[i]));
        }
        // Layout 2: a tap finishes this screen and opens the tapped app in a new one.
        navigationList.setAdapter(new AppsAdapter(this, apps, 2));
        // The list and its adapter are built even when the list is hidden.
        if (intent.getBooleanExtra("hideNavigation", false)) {
            hideNavigation();
        }

        adContainer = findViewById(R.id.adViewWebview);
        // Both conditions must hold. For example, bannerAdEnabled true with no stored ads_removed
        // flag loads the banner, because that flag reads false by default.
        if (intent.getBooleanExtra("bannerAdEnabled", false) && !consentManager.isAdsRemoved()) {
            loadBanner();
        }

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of in a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("url"));
    }

    /**
     * The banner container becomes visible only once an ad has loaded.
     */
    private void loadBanner() {
        // The AdView is built in code, so its unit id and size must be set before the loadAd call
        // below.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_all_social_activity));
        adContainer.addView(adView);
        Bundle extras = new Bundle();
        // Request non-personalized ads when the user has not allowed preference based ads
        if (!consentManager.isPreferenceBasedAds()) {
            extras.putString("npa", "1");
        }
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(adRequest);
    }

    /**
     * Hides the list of catalog apps.
     */
    public void hideNavigation() {
        navigationList.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow does the same as Back.
        onBackPressed();
        return true;
    }
}
