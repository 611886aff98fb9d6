/*
 * Shows a notification link in an in-app WebView with native ads around it, sharing from a bottom
 * menu, and an interstitial ad on leaving. onCreate reads the link and title extras, wires the
 * toolbar and bottom bar, and starts both native ads and the interstitial unless ads are removed.
 * It then loads the link, with a progress bar tied to page progress. LinkWebViewClient decides
 * where each followed link opens and, when offline, opens showNoInternetDialog. Back first walks
 * the WebView history, and only at its start shows the interstitial, closes the activity and
 * destroys the WebView.
 */
package messenger.chat.social.messenger.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomappbar.BottomAppBar;

import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.helper.NetworkUtils;

import stranger.chat.live.video.chat.random.messenger.R;

public class NotificationWebView extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Filled by loadNativeAd; onCreate binds this field to the nativeWebAd view and bottomAdLayout
     * to nativeWebTopAd.
     */
    LinearLayout topAdLayout;
    LinearLayout bottomAdLayout;
    BottomAppBar bottomBar;
    ProgressBar progressBar;
    AppPreferences consentManager;
    WebView webView;
    /**
     * Page address and title from the launching intent; both are also put into the shared text.
     */
    String link;
    String title;

    private InterstitialAd interstitialAd;

    /**
     * Same ad flow as in NativeNotificationActivity, except that this method does not check for
     * removed ads itself; onCreate calls loadAds only when ads are not removed. On success the
     * inflated ad replaces the contents of layout, and on failure the layout is left as it is.
     */
    private void loadNativeAd(final LinearLayout layout){
        AdLoader.Builder adLoader = new AdLoader.Builder(this,getResources().getString(R.string.admob_push_native));

        adLoader.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                if (unifiedNativeAd != null){
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.native_notification_ad,null);
                    populateAdView(unifiedNativeAd,adView);
                    layout.removeAllViews();
                    layout.addView(adView);
                }
            }
        });
        adLoader.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        adLoader.withNativeAdOptions(adOptions);

        AdLoader adLoader1 = adLoader.build();

        adLoader1.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Issues two independent requests, one per slot, so the slots can show different ads, or only
     * one of them may fill.
     */
    private void loadAds(){
        loadNativeAd(topAdLayout);
        loadNativeAd(bottomAdLayout);
    }

    /**
     * Binds the ad assets to the template views before setNativeAd; a missing icon leaves the icon
     * view as inflated rather than hiding it.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView){
        MediaView mediaView = adView.findViewById(R.id.native_media_view);
        adView.setMediaView(mediaView);
        adView.setIconView(adView.findViewById(R.id.native_ad_icon));

        TextView headline = adView.findViewById(R.id.native_ad_headline);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);

        TextView advertizer = adView.findViewById(R.id.native_ad_advertiser);
        advertizer.setText(nativeAd.getBody());
        adView.setAdvertiserView(advertizer);

        ImageView icon = adView.findViewById(R.id.native_ad_icon);
        nativeAd.getIcon();
        if (nativeAd.getIcon() != null){
            ((ImageView)adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setIconView(icon);

        RatingBar ratingBar = adView.findViewById(R.id.native_ad_stars);
        // A null star rating hides the bar; otherwise toFloat narrows it for setRating.
        if (nativeAd.getStarRating() == null){
            ratingBar.setVisibility(View.GONE);
        }else {
            ratingBar.setRating(toFloat(nativeAd.getStarRating()));
            ratingBar.setVisibility(View.VISIBLE);
        }
        adView.setStarRatingView(ratingBar);

        Button calToAction = adView.findViewById(R.id.native_add_cal_to_action);
        calToAction.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(calToAction);

        TextView ad_attribute = adView.findViewById(R.id.ad_attribution);
        ad_attribute.setVisibility(View.VISIBLE);


        adView.setNativeAd(nativeAd);
    }

    public static Float toFloat(final double value){
        return ((float)value);
    }

    /**
     * Routes every link the page follows; the WebView never navigates on its own, because
     * shouldOverrideUrlLoading always returns true.
     */
    private class LinkWebViewClient extends WebViewClient{


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Hands the certificate error to the default WebViewClient handling, which cancels the
            // load.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When offline, no link is followed at all, and the dialog lets the user retry the
            // current page.
            if (NetworkUtils.isConnected(NotificationWebView.this)){
                // Links with http: or https: anywhere in them stay in this WebView, except those
                // containing googleads, which go to an external viewer; a tel: link, for example,
                // falls to the else branch.
                if (url.contains("http:") || url.contains("https:")){
                    if ( url.contains("googleads") ) {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }else {
                        view.loadUrl(url);
                    }

                }else {

                    // Other schemes go to whatever app handles ACTION_VIEW; if none does, the
                    // exception is printed and the tap does nothing.
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }else {
                showNoInternetDialog();
            }
            return true;
        }
    }

    /**
     * Bottom bar items start the two share actions; the listener returns false for every item,
     * handled or not.
     */
    private void setupMenu(){
        bottomBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.nativeShare:
                        shareApp();
                        break;
                    case R.id.whatsApp:
                        shareToWhatsApp();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Builds plain text from the title, the link and an app invitation with a store link taken
     * from getPackageName, and lets the user pick the target in a chooser. A missing title extra
     * appears as the text null, because Java string concatenation turns a null reference into that
     * word.
     */
    private void shareApp(){
        String text = title;
        text += " \n "+link;
        String sharedBody = text + " \n Connect with strangers and make new friends over chat." +
                " Get the app : https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT,sharedBody);
        startActivity(Intent.createChooser(intent,"Share App Link"));


    }

    /**
     * Same text as shareApp, sent straight to one messaging app by package name; if that app is
     * not installed, startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    private void shareToWhatsApp(){
        String text = title;
        text += " \n "+link;
        String sharedBody = text + " \n Connect with strangers and make new friends over chat." +
                " Get the app : https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");

        // Give your message here
        intent.putExtra(Intent.EXTRA_TEXT, sharedBody);

        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "\"Whatsapp have not been installed.\"", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back steps through the page history first; only at the first page does it show the
     * interstitial if it is ready, request finishing, and then destroy the WebView.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            showInterstitialAd();
            super.onBackPressed();
            webView.destroy();
        }
    }

    private void showInterstitialAd(){
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        else {
            Log.i("Ads", "not");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_web_view);
         toolbar = findViewById(R.id.nativeWebViewToolbar);
        webView = findViewById(R.id.nativeWebView);
        bottomBar = findViewById(R.id.nativeBottomBar);
        topAdLayout = findViewById(R.id.nativeWebAd);
        bottomAdLayout = findViewById(R.id.nativeWebTopAd);

        // The bottom bar acts as the support action bar, so the menu from onCreateOptionsMenu is
        // placed in it.
        setSupportActionBar(bottomBar);
        Intent intent = getIntent();
        link = intent.getStringExtra("link");
        Log.d("TAG", "onCreate: " + link);
        title = intent.getStringExtra("title");
        boolean isNotification = intent.getBooleanExtra("notification",false);

        toolbar.setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setupMenu();

        // Native ads are skipped entirely when removed; the interstitial below makes its own check
        // through consentManager.
        if (!new AppPreferences(this).isAdsRemoved()) {
            loadAds();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_webview));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        if (consentManager == null){
            consentManager = new AppPreferences(this);
        }
        if (!consentManager.isAdsRemoved()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        progressBar = findViewById(R.id.progressBar);
        // Starts at 24 of 100 so the bar is visible before the first progress callback arrives.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(24);

        WebSettings webSettings = webView.getSettings();

        // JavaScript, DOM storage and file access are enabled and the cache is bypassed, so each
        // open fetches the page fresh.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new LinkWebViewClient());
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(link);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Shows the bar again when a new load starts after a finished one, e.g. when a
                // link is followed after progress reached 100.
                if (newProgress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }

                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });
    }

    /**
     * Modal offline prompt that cannot be cancelled: Retry reloads the page if the connection is
     * back, or else opens a fresh dialog. No need runs onBackPressed, which goes back in history
     * or leaves the activity.
     */
    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Seems that you don't have internet connection!");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (NetworkUtils.isConnected(NotificationWebView.this)){
                    webView.reload();
                }else {
                    showNoInternetDialog();
                }
            }
        });
        builder.setNegativeButton("No need", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onBackPressed();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Inflates native_bottom_menu into the support action bar, which onCreate set to the bottom
     * bar; returning true keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.native_bottom_menu, menu);
        return true;
    }
}
