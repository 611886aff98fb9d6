/*
 * Shows a news article opened from a notification as native Android views, with native ads between
 * blocks and an interstitial ad on leaving. onCreate reads the "link" extra, sets up the toolbar
 * and content column, starts loadArticle, and loads an interstitial unless ads are removed.
 * loadArticle fetches the article through NewsClient, splices "ad" marker elements into its
 * content list, then walks the list once and appends views for each element to contentLayout in
 * order. Each marker becomes an empty row from addAdLayout, which loadNativeAd fills later when a
 * native ad arrives. consentManager is created lazily by whichever of onCreate or loadNativeAd
 * runs first.
 */
package messenger.chat.social.messenger.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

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

import java.util.ArrayList;

import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.news.Article;
import messenger.chat.social.messenger.news.ArticleApi;
import messenger.chat.social.messenger.news.Caption;
import messenger.chat.social.messenger.news.Child;
import messenger.chat.social.messenger.news.HtmlElement;
import messenger.chat.social.messenger.helper.NewsClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import stranger.chat.live.video.chat.random.messenger.R;

public class NativeNotificationActivity extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Vertical column that receives every article and ad view; all the add helpers append to its
     * end, so the order of calls decides the order on screen.
     */
    LinearLayout contentLayout;
    /**
     * Exit interstitial, created in onCreate and read in onBackPressed, which shows it only once
     * it has finished loading.
     */
    InterstitialAd interstitialAd;
    String tag = "NativeNotificationActivity";
    /**
     * Holds the ads-removed preference; it stays null until onCreate or loadNativeAd creates it.
     */
    AppPreferences consentManager;

    /**
     * Narrows the star rating to the float that RatingBar.setRating takes, e.g. 4.5 becomes 4.5f.
     */
    public static Float toFloat(final double value){
        return ((float)value);
    }

/**
 * Reserves an ad slot at the current end of contentLayout and starts loading into it. The empty
 * row is added right away, so the ad keeps its place among the article views even though
 * loadNativeAd fills it later. If no ad loads, or ads are removed, the row stays empty and its
 * wrap_content height leaves it with no height.
 */
private void addAdLayout() {
    LinearLayout linearLayout = new LinearLayout(getApplicationContext());
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams addLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    linearLayout.setLayoutParams(addLayoutParams);
    contentLayout.addView(linearLayout);
    loadNativeAd(linearLayout);
}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_notification);
        Intent intent = getIntent();
        // The article address comes from the "link" extra and is passed to loadArticle as it is.
        String url = intent.getStringExtra("link");
        Log.d(tag, "onCreate: url " + url);
        toolbar = findViewById(R.id.nativeToolbar);
        toolbar.setTitle("News");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        contentLayout = findViewById(R.id.nativeLinearLayout);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
         LinearLayout adlayout = new LinearLayout(getApplicationContext());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts the asynchronous fetch; the article views are added later in the callback, after
        // the rest of onCreate has run.
        loadArticle(url);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_push_exit_interstial));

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
        // Same lazy creation as in loadNativeAd; whichever runs first creates the preferences
        // object.
        if (consentManager == null){
            consentManager = new AppPreferences(this);
        }
        // With ads removed the interstitial is never loaded, so isLoaded stays false and
        // onBackPressed just closes the activity.
        if (!consentManager.isAdsRemoved()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

    }
    /**
     * Requests one native ad and, on success, inflates native_notification_ad, fills it through
     * populateAdView and makes it the only child of layout, replacing anything already there. The
     * request is skipped when ads are removed, and a failure is ignored, which leaves the slot
     * empty. Each ad slot makes its own call, so an article with three markers issues three
     * requests.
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
        if (consentManager == null){
            consentManager = new AppPreferences(this);
        }
        if (!consentManager.isAdsRemoved()) {
            adLoader1.loadAd(new AdRequest.Builder().build());
        }
    }
    /**
     * Binds the ad's assets to the inflated template's views and registers each view with adView;
     * setNativeAd comes last, after every asset view has been set.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView){
        MediaView mediaView = adView.findViewById(R.id.native_media_view);
        adView.setMediaView(mediaView);
        adView.setIconView(adView.findViewById(R.id.native_ad_icon));

        TextView headline = adView.findViewById(R.id.native_ad_headline);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);

        TextView advertizer = adView.findViewById(R.id.native_ad_advertiser);
        // The ad body text goes into the view registered as the advertiser view.
        advertizer.setText(nativeAd.getBody());
        adView.setAdvertiserView(advertizer);

        ImageView icon = adView.findViewById(R.id.native_ad_icon);
        nativeAd.getIcon();
        // An ad without an icon hides the icon view instead of leaving an empty image.
        if (nativeAd.getIcon() == null){
            adView.getIconView().setVisibility(View.GONE);
        }else {
            ((ImageView)adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Registers the same native_ad_icon view that was looked up and set above, so the icon
        // view stays the same.
        adView.setIconView(icon);

        RatingBar ratingBar = adView.findViewById(R.id.native_ad_stars);
        // Star rating is optional: a null rating hides the bar, and otherwise a value such as 4.0
        // shows as four stars.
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
        // The attribution label is always shown, whatever the ad contains.
        ad_attribute.setVisibility(View.VISIBLE);


        adView.setNativeAd(nativeAd);
    }

    /**
     * Fetches the article at url and, in the callback, builds the whole page into contentLayout. A
     * network failure is only logged, and a null body leaves the page with just the toolbar;
     * nothing is retried.
     */
    private void loadArticle(String url){
        ArticleApi api = NewsClient.getClient().create(ArticleApi.class);
        api.getArticle(url).enqueue(new Callback<Article>() {
            @Override
            public void onFailure(Call<Article> call, Throwable t) {
                t.printStackTrace();
                Log.e(tag, "onFailure: "+ t.getMessage());

            }

            @Override
            public void onResponse(Call<Article> call, Response<Article> response) {
                Log.e(tag, "onResponse: code " + response.code() );
                Log.e(tag, "onResponse: body " + response.body());
                Article article = response.body();

                if (article != null){
                    ArrayList<HtmlElement> html = article.content;

                    // The size is taken before any insertion, so the loop below steps over the
                    // original element count only.
                    int adCount = html != null ? html.size() : 0;

                    // Insert an ad placeholder every nine elements
                    for (int ad = 0; ad<adCount; ad = ad + 9){
                        // Each earlier insertion shifts later elements one place, and ad / 9 - 1
                        // makes up for this. With 20 elements, ad = 9 inserts at 9, before
                        // original element 9, and ad = 18 inserts at 18 + 2 - 1 = 19, where
                        // original element 18 now sits. The result is nine originals, an ad, nine
                        // originals, an ad, then two originals; lists of nine or fewer get no ad.
                        if (ad != 0){
                            HtmlElement element = new HtmlElement();
                            element.type = "ad";
                            html.add(ad + ad / 9 - 1,element);
                        }
                    }


                    if (html != null){

                        // Type checks are separate ifs, not else-ifs, and embedType is checked
                        // whatever the type, so one element can produce several views. Unknown
                        // types and null elements are skipped.
                        for (HtmlElement element : html){
                            if (element != null){
                                if (element.type != null){
                                    // header1 children become 23sp black titles in the default
                                    // typeface, one TextView per non-null child.
                                    if (element.type.equals("header1")){
                                        if (element.children != null){
                                            for (Child child: element.children){
                                                if (child != null){
                                                    TextView title = new TextView(getApplicationContext());
                                                    title.setText(child.content);
                                                    title.setTextSize(23);
                                                    title.setTextColor(getResources().getColor(R.color.black));
                                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                                    title.setLayoutParams(lp);
                                                    contentLayout.addView(title);
                                                }
                                            }
                                        }
                                    }
                                    if (element.type.equals("paragraph")){
                                        addParagraph(element.children);
                                    }
                                    if (element.type.equals("header2")){
                                        addHeader2(element.children);
                                    }

                                    if (element.type.equals("header3")){
                                        addHeader3(element.children);
                                    }

                                    if (element.type.equals("ad")){
                                        addAdLayout();
                                    }

                                    // An image embed becomes a vertical block with the picture
                                    // above its caption, with margins of 10 at the sides and 15
                                    // above and below.
                                    if (element.embedType != null){
                                        if (element.embedType.equals("image")){
                                            ArrayList<Caption> caption = element.caption;
                                            String text = "";
                                            if (caption != null){
                                                // Each non-null caption overwrites text, so only the
                                                // last one is shown; with no captions the caption
                                                // view is empty.
                                                for (Caption caption1: caption){
                                                    if (caption1 != null){
                                                        Log.e(tag, "onResponse: caption " + caption1.content);
                                                       text = caption1.content;
                                                    }
                                                }
                                            }
                                            LinearLayout imageLayout = new LinearLayout(getApplicationContext());
                                            imageLayout.setOrientation(LinearLayout.VERTICAL);

                                            LinearLayout.LayoutParams imageLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                                            imageLayoutParam.setMargins(10,15,10,15);
                                            imageLayout.setLayoutParams(imageLayoutParam);

                                            ImageView imageView = new ImageView(getApplicationContext());
                                            // Fixed height of 613 pixels at full width; FIT_XY
                                            // stretches the image to fill it whatever its aspect
                                            // ratio.
                                            LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,613);
                                            imageView.setLayoutParams(imageViewLayoutParams);
                                            imageView.setAdjustViewBounds(true);
                                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                            // DownloadImageTask gets element.src and the target
                                            // view; the block is added to the page right away,
                                            // without waiting for the download.
                                            DownloadImageTask task = new DownloadImageTask(imageView);
                                            task.execute(element.src);


                                            TextView captionTV = new TextView(getApplicationContext());
                                            captionTV.setText(text);
                                            LinearLayout.LayoutParams captionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                            captionTV.setGravity(Gravity.CENTER);
                                            captionTV.setTextColor(getResources().getColor(R.color.black));
                                            captionTV.setLayoutParams(captionParams);


                                            imageLayout.addView(imageView);
                                            imageLayout.addView(captionTV);

                                            contentLayout.addView(imageLayout);
                                        }
                                    }
                                }
                            }
                        }



                    }
                }
            }
        });
    }

    /**
     * Adds each non-null child as a 20sp heading in the quicksand_medium font with a top margin of
     * 20; a null list adds nothing.
     */
    private void addHeader2(ArrayList<Child> children){
        if (children != null){
            for (Child child: children){
                if (child != null){
                    TextView h2 = new TextView(getApplicationContext());

                    h2.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(this, R.font.quicksand_medium));
                    h2.setText(child.content);
                    h2.setTextSize(20);
                    h2.setTextColor(getResources().getColor(R.color.black));
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp1.setMargins(0,20,0,0);
                    h2.setLayoutParams(lp1);
                    contentLayout.addView(h2);
                }
            }
        }

    }

    /**
     * Works like addHeader2, but at 18sp.
     */
    private void addHeader3(ArrayList<Child> children){
        if (children != null){
            for (Child child: children){
                if (child != null){
                    TextView h2 = new TextView(getApplicationContext());

                    h2.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(this, R.font.quicksand_medium));
                    h2.setText(child.content);
                    h2.setTextSize(18);
                    h2.setTextColor(getResources().getColor(R.color.black));
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp1.setMargins(0,20,0,0);
                    h2.setLayoutParams(lp1);
                    contentLayout.addView(h2);
                }
            }
        }

    }

    /**
     * Adds one body-text TextView per non-null child, in quicksand_medium and the lytblack colour,
     * with a top margin of 15.
     */
    private void addParagraph(ArrayList<Child> children){
        if (children != null){

            for (Child child: children){
                if (child != null){
                    TextView paragraph = new TextView(getApplicationContext());
                    paragraph.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(this,R.font.quicksand_medium));
                    paragraph.setTextColor(getResources().getColor(R.color.lytblack));
                    // Text of two characters or fewer is left out, but the empty view and its
                    // margin are still added; content must be non-null, since length() is read.
                    if (child.content.length()>2){
                        paragraph.setText(child.content);
                    }

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0,15,0,0);
                    paragraph.setLayoutParams(lp);

                    contentLayout.addView(paragraph);
                }
            }

        }
    }

    /**
     * Shows the exit interstitial if it has loaded, and finishes the activity either way, so the
     * ad appears as the article closes; an ad that is still loading is never shown.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
            super.onBackPressed();
        }else {
            super.onBackPressed();
        }
    }
}
