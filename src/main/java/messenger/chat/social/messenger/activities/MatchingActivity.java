/*
 * Runs the chat-matching home screen. It signs the user in anonymously, listens on the realtime
 * database for a room assigned to that user, and opens the chat screen when one appears. A tap on
 * a tile or on the text-chat card pushes a "match" command under commands/<userId>, starts a
 * ten-second timer and shows a search dialog; the timer's expiry or the dialog's Cancel pushes
 * "exit" instead. Returning from the chat with RESULT_OK repeats that flow as a rematch, sometimes
 * after an interstitial. The screen also gathers consent, loads native and interstitial ads, shows
 * rating, share and exit dialogs, and opens video chat in a Chrome Custom Tab, with userId,
 * matchTimer and the dialogs kept in fields shared by these callbacks.
 */
package messenger.chat.social.messenger.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.pushNotifications.MyFirebaseMessagingService;
import com.clevertap.android.sdk.CleverTapAPI;
import com.elnezo.cuebiqsdk.ElnezoSDK;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.adapters.MatchingAdapter;
import messenger.chat.social.messenger.helper.NetworkUtils;
import messenger.chat.social.messenger.models.Commands;
import stranger.chat.live.video.chat.random.messenger.R;

/**
 * Acts as MatchingAdapter's item-click listener, so tile clicks reported by the adapter lead to
 * startRandomChat().
 */
public class MatchingActivity extends AppCompatActivity implements MatchingAdapter.OnItemClickListener {
    /**
     * Created and initialized in onCreate, which also uses it to handle the launch intent's
     * notification payload at the end of setup.
     */
    private MyFirebaseMessagingService messagingService;
    /**
     * Assigned during a rematch to commands/<userId>; commands are added with push(), so every
     * "match" or "exit" gets its own generated child key instead of replacing the previous
     * command.
     */
    private DatabaseReference rematchCommandRef, exitCommandRef;
    /**
     * Read by the terms link for "randomchat_tnc_url"; setupRemoteConfig assigns it earlier in
     * onCreate than the link is set up.
     */
    private FirebaseRemoteConfig remoteConfig;
    private TextView termsView;
    /**
     * progressDialog is the "Matching" dialog from showMatchingDialog, whose Cancel sets
     * cancelled; searchDialog comes from showSearchDialog, whose Cancel pushes an exit command.
     * The room listener and the match timers dismiss whichever of the two is showing.
     */
    private ProgressDialog progressDialog,searchDialog;
    private RecyclerView staticRecyclerView;
    /**
     * Stays null until signInAnonymously, startRandomChat or onActivityResult assigns
     * FirebaseAuth.getInstance(); each of those checks for null before using it.
     */
    private FirebaseAuth auth;

    private RelativeLayout textChatContainer,videoChatContainer;
    private AppPreferences prefs;
    /**
     * interstitialAd plays before a rematch, exitAd before the exit dialog on back press, and
     * pallyExitAd when the screen resumes after the video chat tab was opened.
     */
    private InterstitialAd interstitialAd,exitAd,pallyExitAd;
    // The exit ads' request, with the npa extra when preference-based ads are refused; retries reuse it.
    private AdRequest exitAdRequest;
    /**
     * Assigned in initFirebase and reassigned by several handlers; the click handlers create it on
     * demand when it is still null.
     */
    private FirebaseAnalytics analytics;
    private ImageView helpIcon, shareIcon, starIcon;
    /**
     * The ChattingActivity intent built by the room listener and started with request code 777,
     * the code onActivityResult checks for.
     */
    private Intent chatIntent;
    /**
     * Set true by the Cancel button of the "Matching" dialog; the interstitial's onAdClosed() then
     * skips the rematch and resets it to false. showMatchingDialog also clears it each time it
     * builds a dialog.
     */
    private boolean cancelled = false;
    /**
     * Guard in the room listener: it is set true while the chat intent is being built and set back
     * to false just before startActivityForResult.
     */
    private boolean chatOpened = false;

    /**
     * Firebase uid of the anonymous user; it forms the database paths commands/<userId> and
     * person_states/<userId>. startMatch sends nothing while it is null.
     */
    private String userId;

    /**
     * One timer shared by startMatch, both rematch paths and the search dialog's Cancel; each new
     * match overwrites it, and the room listener cancels it when a room arrives.
     */
    private CountDownTimer matchTimer;
    //Chrome Custom Tab
    private CustomTabsServiceConnection serviceConnection;
    private CustomTabsClient customTabsClient;
    private CustomTabsSession customTabsSession;
    /**
     * Shared builder: onCreate attaches the Custom Tabs session to it once the service connects,
     * and startVideoChat sets the toolbar color and builds the launch intent from it.
     */
    CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();


    /**
     * Passed unchanged to ElnezoSDK whether consent is granted or refused.
     */
    String locationConsentText = "Location information allows us to provide you with an enhanced experience.  For the best possible experience we ask that set your permission to “Always Allow”. As part of that permission we share that precise location information with Elnezo and it’s partners for the purposes of tailored advertising, attribution, analytics and research.  You are always able to change your mind and can change your preferences in the settings screen.";
    /**
     * Set true once startVideoChat has launched the tab; onResume reads it to decide whether to
     * show pallyExitAd.
     */
    private boolean videoChatOpened = false;

    /**
     * Shown when a ten-second match timer runs out without a room being assigned.
     */
    private void showNoUsersToast() {
        TastyToast.makeText(getApplicationContext(), "Oops! No one is up for the random chat, we will notify you as soon as user comes online.", TastyToast.LENGTH_SHORT, TastyToast.INFO).show();
    }


    /**
     * Requires bindViews() first, because the icon fields are null until then; onCreate keeps that
     * order. The settings icon is looked up directly here rather than through a field.
     */
    private void setupClickListeners() {

        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity finishes before InitialScreenActivity starts, so the help screen
                // takes this screen's place in the back stack instead of sitting on top of it.
                finish();
                startActivity(new Intent(MatchingActivity.this, InitialScreenActivity.class));
            }
        });
        starIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRatingDialog();
            }
        });
        findViewById(R.id.ivSettingsIcon).setOnClickListener(view ->
                startActivity(new Intent(MatchingActivity.this, EUGdprActivity.class)));
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text ends with the store URL plus this app's package name, and it is
                // sent through a chooser so the user picks the target app.
                final   String playStoreApplicationLink="https://play.google.com/store/apps/details?id=";
                String text = "Connect with strangers and make new friends over chat. Get the app : "+playStoreApplicationLink+getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share App Link"));
            }
        });

    }

    /**
     * Makes the part of totalText from the first occurrence of spanText to the end of its last
     * occurrence clickable. For the terms text in onCreate, "terms & conditions" appears once, so
     * exactly those 18 characters become the link. If spanText is absent, indexOf gives -1,
     * setSpan throws, and the catch leaves the TextView's text as it was.
     */
    public static void setLinkSpan(TextView textView, String totalText, String spanText, ClickableSpan clickableSpan) {
        try {
            SpannableString ss = new SpannableString(totalText);
            ss.setSpan(clickableSpan, totalText.indexOf(spanText), totalText.lastIndexOf(spanText) + spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
            // LinkMovementMethod routes touches on the span to ClickableSpan.onClick; without it
            // the link would be drawn but would not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown by showSearchDialog when NetworkUtils reports no connection; in that case no search
     * dialog is built.
     */
    private void showNoInternetToast() {
        TastyToast.makeText(getApplicationContext(), "No Internet", TastyToast.LENGTH_SHORT, TastyToast.DEFAULT).show();
    }

    /**
     * Builds a new "Matching" ProgressDialog on every call and stores it in progressDialog.
     * cancelled is cleared first, so a Cancel from an earlier dialog does not block the next
     * rematch.
     */
    private void showMatchingDialog() {
        try {
            cancelled = false;
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle("Matching");
            progressDialog.setMessage("Searching for online users");
            // Cancel only records the choice and closes the dialog; it pushes no exit command. The
            // rematch decision is made later in the interstitial's onAdClosed(), which reads
            // cancelled.
            progressDialog.setButton("Cancel", (dialog, which) -> {
                cancelled = true;
                if(progressDialog!=null && (progressDialog.isShowing())){
                    progressDialog.dismiss();
                }
            });
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on analytics and messaging and stores preference-based ads as enabled. checkConsent
     * calls it for users outside the EEA, where no opt-in dialog is shown. An exception stops the
     * remaining steps and is only printed.
     */
    private void enableServices() {
        try {
            enableCrashlytics();
            enableFirebaseAnalytics();
            enableFirebaseMessaging();
            if (prefs == null) {
                prefs = new AppPreferences(this);
            }
            prefs.enablePreferenceBasedAds();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void enableCrashlytics() {
        Log.e("enabling fabric","enabled");

    }

    /**
     * Also called from the consent dialog when the Firebase switch is on, and at startup when the
     * stored preference allows it.
     */
    private void enableFirebaseAnalytics() {
        Log.e("enablingfirebaseAnalyt","enabled");

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);

    }

    /**
     * Turns on automatic token creation, then updates the topic subscriptions through
     * subscribeTopics().
     */
    private void enableFirebaseMessaging() {
        Log.e("enablingfirebaseMess","enabled");

        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.setAutoInitEnabled(true);
        subscribeTopics();
    }

    /**
     * Must run before prefs.init() in onCreate, because this is where prefs is first created. When
     * called from onCreate, auth has not been assigned yet, so userId stays null here and
     * signInAnonymously sets it.
     */
    private void initFirebase() {

        FirebaseApp.initializeApp(getApplicationContext());
        analytics = FirebaseAnalytics.getInstance(this);

        if (prefs == null) {
            prefs = new AppPreferences(this);
        }

        if (auth != null && auth.getCurrentUser() != null) {
            userId = auth.getUid();
        }

    }

    /**
     * Decides how tracking and ads are enabled. For a request located in the EEA or an unknown
     * region, a first run shows a blocking consent dialog, and later runs start only the services
     * that stored preferences allow. Elsewhere enableServices turns everything on. Any exception
     * is printed and the rest is skipped.
     */
    private void checkConsent() {
        try {
            if (prefs == null) {
                prefs = new AppPreferences(this);
            }
            ConsentInformation consentInformation = ConsentInformation.getInstance(this);
            // setDebugGeography applies only to devices registered with addTestDevice; on those,
            // the location is treated as inside the EEA.
            consentInformation.addTestDevice("9768DC134E0E73C6CD937445AD4BAC1B");
            consentInformation.setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
            String[] publisherIds = {"pub-0000000000000000"};
            // Both listener callbacks are empty. The EEA check below does not wait for this update
            // and reads whatever location state ConsentInformation holds at that moment.
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                }

                @Override
                public void onFailedToUpdateConsentInfo(String s) {

                }
            });
            if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
                Log.e("eu country", "ask for opt in");
                // Only on the first run: the dialog stays up until Save is tapped, and
                // setGdprDialogChecked() then marks it so it is not shown again.
                if (!prefs.isGdprDialogChecked()) {
                    Log.e("eu country", "ask for opt in2");
                    //ask for opt-in
                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.layout_consent_gdpr);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    // Copies the window's current attributes and widens them to fill the screen;
                    // they are applied after show(), once the dialog's window is displayed.
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    // Neither back nor an outside touch closes the dialog, so leaving it requires
                    // Save, which records all four choices.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setAttributes(lp);
                    TextView saveButton = dialog.findViewById(R.id.saveButton);
                    Switch fabricSwitch = dialog.findViewById(R.id.fabricSwitch);
                    Switch firebaseSwitch = dialog.findViewById(R.id.firebaseSwitch);
                    Switch adsSwitch = dialog.findViewById(R.id.adsSwitch);
                    Switch cubeiqSwitch = dialog.findViewById(R.id.cubeiqSwitch);

                    dialog.setCanceledOnTouchOutside(false);
                    saveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each switch maps to an enable/disable pair in AppPreferences. Only
                            // the on state also starts the service at once; turning a switch off
                            // only stores the choice.
                            if (fabricSwitch.isChecked()) {
                                enableCrashlytics();
                                prefs.enableFabric();
                            } else {
                                prefs.disableFabric();
                            }

                            if (firebaseSwitch.isChecked()) {
                                enableFirebaseAnalytics();
                                enableFirebaseMessaging();
                                prefs.enableFirebaseAnalytics();
                                prefs.enableFirebaseMessaging();
                            } else {
                                prefs.disableFirebaseMessaging();
                                prefs.disableFirebaseAnalytics();
                            }
                            if (adsSwitch.isChecked()) {
                                prefs.enablePreferenceBasedAds();
                            } else {
                                prefs.disablePreferenceBasedAds();
                            }

                            // The location-sharing choice goes to ElnezoSDK in both cases with the
                            // same notice text; only the boolean differs.
                            if (cubeiqSwitch.isChecked()) {
                                ElnezoSDK.userUpdatedConsentGranting(MatchingActivity.this, true, ElnezoSDK.RegulationConsentFlow.CONSENT_NOTICE, locationConsentText);
                            } else {
                                ElnezoSDK.userUpdatedConsentGranting(MatchingActivity.this, false, ElnezoSDK.RegulationConsentFlow.CONSENT_NOTICE, locationConsentText);
                            }

                            dialog.dismiss();
                            // Marked as checked only after every choice is stored, so onCreate
                            // skips checkConsent on later launches.
                            prefs.setGdprDialogChecked();
                            Toast.makeText(MatchingActivity.this, "Thank you!", Toast.LENGTH_LONG).show();
                        }
                    });


                } else {
                    // For a returning EEA user, services start only for the choices saved earlier.
                    if (prefs.isFabricEnabled()) {
                        enableCrashlytics();
                    }
                    if (prefs.isFirebaseAnalyticsEnabled()) {
                        enableFirebaseAnalytics();
                    }
                    if (prefs.isFirebaseMessagingEnabled()) {
                        enableFirebaseMessaging();
                    }
                }
            } else {
                Log.e("non eu country", "enable everything");

                enableServices();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one native ad when ads are not disabled and shows it in the adplaceholder frame. The
     * "npa" extra set to "1" asks AdMob for non-personalized ads when preference-based ads are
     * off. Clicks are logged to analytics; load failures are only logged.
     */
    private void loadNativeAd() {
        try {
            AppPreferences adsConsentManager = getConsentManager();
            if (!adsConsentManager.isAdsDisabled()) {
                Bundle extras = new Bundle();
                if (!new AppPreferences(this).isPreferenceBasedAdsEnabled()) {
                    extras.putString("npa", "1");
                }
                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getResources().getString(R.string.admob_chatmatching_activity_native));
                // Runs for each loaded ad: it inflates a new ad layout, fills it, and replaces
                // whatever the frame held, so a later ad does not stack on an earlier one.
                adLoaderBuilder.forUnifiedNativeAd(unifiedNativeAd -> {
                    Log.e("nativeadload", "success");
                    FrameLayout frameLayout = findViewById(R.id.adplaceholder);
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.native_ad_matching_activity, null);

                    populateNativeAd(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);

                });
                adLoaderBuilder.withAdListener(new AdListener() {

                    @Override
                    public void onAdClicked() {
                        // analytics may still be null if initFirebase did not complete before a
                        // click, so it is created on demand.
                        if (analytics == null) {
                            analytics = FirebaseAnalytics.getInstance(MatchingActivity.this);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "native");
                        bundle.putString("ad_unit_name", "match_screen_native_ad");
                        analytics.logEvent("clicked_ad", bundle);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                        Log.e("nativeadload", "error" + i);


                    }
                });

                NativeAdOptions options = new NativeAdOptions.Builder()
                        .build();
                adLoaderBuilder.withNativeAdOptions(options);
                AdLoader adLoader = adLoaderBuilder.build();
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                /*
                 * Load AdRequest
                 * */
                adLoader.loadAd(requestBuilder.build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the shared AppPreferences on first use; the ad paths call this instead of reading
     * prefs directly, so they never get null.
     */
    private AppPreferences getConsentManager() {
        if (prefs == null) {
            prefs = new AppPreferences(this);
        }
        return prefs;
    }

    /**
     * Creates interstitialAd only when ads are enabled; otherwise the field stays null. The
     * request uses the same npa rule as the other ads, and it loads once, with no listener here to
     * retry a failure.
     */
    private void loadInterstitialAd() {

        try {
            AppPreferences adsConsentManager = getConsentManager();
            if (!adsConsentManager.isAdsDisabled()) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_chat));
                Bundle extras = new Bundle();
                if (!new AppPreferences(this).isPreferenceBasedAdsEnabled()) {
                    extras.putString("npa", "1");
                }
                AdRequest.Builder adRequestBuilderIs = new AdRequest.Builder();
                adRequestBuilderIs.addTestDevice("01BE9DF6431470AE74B3A2E74033732B");
                adRequestBuilderIs.addTestDevice("AE15CFE8CE5FEE10AA2FE944129A3A1C");

                adRequestBuilderIs.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                AdRequest adRequestIs = adRequestBuilderIs.build();
                interstitialAd.loadAd(adRequestIs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Six captions, matching the six drawables from getChatImages in count; both lists go to
     * MatchingAdapter.
     */
    private ArrayList<String> getChatTexts() {
        ArrayList<String> chatTexts = new ArrayList<>();
        chatTexts.add("Meet Interesting People.");
        chatTexts.add("Crack a Joke!");
        chatTexts.add("Discuss Hobbies!");
        chatTexts.add("Share Secrets!");
        chatTexts.add("Time Pass!");
        chatTexts.add("Feeling Sad?");
        return chatTexts;
    }

    private ArrayList<Drawable> getChatImages() {
        ArrayList<Drawable> chatImages = new ArrayList<>();
        chatImages.add(getResources().getDrawable(R.drawable.match_1));
        chatImages.add(getResources().getDrawable(R.drawable.match_2));
        chatImages.add(getResources().getDrawable(R.drawable.match_3));
        chatImages.add(getResources().getDrawable(R.drawable.match_4));
        chatImages.add(getResources().getDrawable(R.drawable.match_5));
        chatImages.add(getResources().getDrawable(R.drawable.match_6));
        return chatImages;
    }

    /**
     * Requests fine and coarse location with request code 10000 whenever fine location is not yet
     * granted. Both branches make the same request; the rationale check only changes the log
     * message.
     */
    private void requestLocationPermission() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Log.e("contacts_permission", "asking1");

                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, 10000);

                } else {
                    Log.e("contacts_permission", "asking2");

                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, 10000);
                }
            } else {
                Log.e("contacts_permission", "granted");


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ensures an anonymous Firebase user, then attaches the database listeners. Each of the three
     * paths sets userId before listenForMatches(), which builds its paths from userId. A failed
     * sign-in shows a toast and attaches no listeners.
     */
    private void signInAnonymously() {
        try {
            if (auth == null) {
                auth = FirebaseAuth.getInstance();

                if (auth.getCurrentUser() == null) {
                    auth.signInAnonymously()
                            .addOnCompleteListener(this, task -> {
                                if (task.isSuccessful()) {
                                    // Sign in success, start listening for matches
                                    Log.d("firebaseauth", "signInAnonymously:success");
                                    userId = auth.getUid();
                                    listenForMatches();

                                } else {
                                    Log.w("firebaseauth", "signInAnonymously:failure", task.getException());
                                    Toast.makeText(getApplicationContext(), "Error connecting to chat service! Please try again later.", Toast.LENGTH_LONG).show();
                                }
                            });
                } else {
                    userId = auth.getUid();
                    listenForMatches();
                }
            } else {
                userId = auth.getUid();
                listenForMatches();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before setupClickListeners and the terms link setup in onCreate, which use these
     * fields.
     */
    private void bindViews() {

        helpIcon = findViewById(R.id.ivHelpIcon);
        shareIcon = findViewById(R.id.ivShareApp);
        starIcon = findViewById(R.id.ivStarIcon);
        textChatContainer = findViewById(R.id.textChatContainer);
        videoChatContainer = findViewById(R.id.videoChatContainer);
        termsView = findViewById(R.id.terms_linked);
        staticRecyclerView = findViewById(R.id.static_recycler);

    }

    private void openPlayStore() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd The object containing the ad's assets
     * @param adView   The view to be populated
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd,
                                  UnifiedNativeAdView adView) {

        try {
            /*
             * Set the media view.
             * */
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            /*
             * Set other ad assets.
             * */
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            /*
             * Optional assets are checked before being displayed.
             * */
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);

                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            // The icon uses GONE, so a missing icon gives up its space, while the other optional
            // assets use INVISIBLE and keep their place in the layout.
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);

            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            /*
             * Registers the native ad with the populated view.
             * */
            adView.setNativeAd(nativeAd);

            /*
             * Get the video controller for the ad.
             * */
            VideoController vc = nativeAd.getVideoController();

            if (vc.hasVideoContent()) {

                /*
                 * Pass a VideoLifecycleCallbacks object to the VideoController.
                 */
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a cancelable rating dialog with a RatingBar. RATE NOW opens the Play Store only for
     * exactly 5 stars; any other value, for example 4.5, just shows "Rated Successfully", and the
     * rating is not stored or sent. The negative button is greyed after show(), because
     * getButton() returns the button only once the dialog has been created.
     */
    private void showRatingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.rating, null);
        builder.setCancelable(true);
        builder.setTitle("Love this app ?");
        builder.setMessage("Please take a moment to rate us");
        builder.setView(dialogView);
        builder.setPositiveButton("RATE NOW", (dialog, which) -> {
                // The RatingBar is looked up in the shown dialog; if the layout has no ratingVal,
                // RATE NOW does nothing.
                final RatingBar ratingBar = ((AlertDialog) dialog).findViewById(R.id.ratingVal);
                if (ratingBar != null) {
                    if (ratingBar.getRating() != 5f) {
                        Toast.makeText(MatchingActivity.this, "Rated Successfully",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        openPlayStore();
                    }
                }
        });
        builder.setNegativeButton("LATER", (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);


    }

    /**
     * fetch(1L) treats cached values older than one second as stale, so nearly every launch asks
     * the server, subject to the library's own throttling. Until activation, the values in
     * remote_config_defaults apply.
     */
    private void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        remoteConfig.fetch(1L)
                .addOnCompleteListener(this, (task) -> {
                    // activate() is called only when the task succeeds. On failure nothing more happens,
                    // and the defaults set above stay available.
                    if (task.isSuccessful()) {
                        remoteConfig.activate();
                    }
                });
    }

    /**
     * Attaches two persistent listeners keyed by userId, so it must run only after
     * signInAnonymously has set userId. Neither listener is removed anywhere in this class.
     */
    private void listenForMatches() {
        try {

            // Each time the node commands/<uid>/<uid>/command changes, the handler registers again
            // an onDisconnect write of "exit" to that same node, so a dropped connection writes
            // "exit" there.
            final DatabaseReference commandRef = FirebaseDatabase.getInstance().getReference("commands/" + userId+"/"+userId+"/command");
            commandRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    try {
                        commandRef.onDisconnect().setValue("exit", new DatabaseReference.CompletionListener() {
                            @Override
                            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // person_states/<uid>/room holds the room id assigned to this user; a non-empty value
            // is the signal that a match was found.
            DatabaseReference personStateRef = FirebaseDatabase.getInstance().getReference("person_states/" + userId);



            personStateRef.child("room").addValueEventListener(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // Opens the chat only for a present, non-blank value; for example, "" or "
                        // " is ignored. chatOpened blocks re-entry while the intent is being
                        // prepared.
                        if (dataSnapshot.getValue() != null  && !chatOpened && dataSnapshot.exists() && dataSnapshot.getValue().toString().trim().length()>0) {
                            Log.e("chatactivityopen", dataSnapshot.getValue().toString());
                            chatOpened = true;

                            if (matchTimer != null) {
                                matchTimer.cancel();
                            }
                            try {
                                if (matchTimer != null) {
                                    matchTimer.cancel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Log.e("chatactivity", "opened");
                            // The chat receives this user's uid and the room id; request code 777
                            // is what makes onActivityResult start a rematch when the chat
                            // returns.
                            chatIntent = new Intent(getApplicationContext(), ChattingActivity.class);

                            chatIntent.putExtra("uuid", userId);
                            // Both waiting dialogs are closed before the chat opens, whichever
                            // flow showed them.
                            if (searchDialog != null && searchDialog.isShowing()) {
                                searchDialog.dismiss();
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            chatIntent.putExtra("room_id", dataSnapshot.getValue().toString());
                            chatOpened = false;
                            startActivityForResult(chatIntent, 777);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }}

    /**
     * Only a RESULT_OK from the chat (request 777) leads to a rematch. The matching dialog is
     * shown and userId is refreshed, then the ad path or the direct path below runs. Either path
     * pushes "match", starts a ten-second timer and shows the search dialog, and the timer's
     * expiry pushes "exit".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK && requestCode == 777) {
            try {
                showMatchingDialog();
                // When auth was null and no user is signed in, userId keeps its previous value.
                if (auth == null) {
                    auth = FirebaseAuth.getInstance();
                    if (auth.getCurrentUser() != null) {

                        userId = auth.getUid();
                    }
                } else {
                    userId = auth.getUid();
                }

                AppPreferences adsConsentManager = getConsentManager();
                // The ads check must stay first. interstitialAd is created only in
                // loadInterstitialAd when ads are enabled, so evaluating interstitialAd.isLoaded() with
                // ads disabled could dereference null.
                if (!adsConsentManager.isAdsDisabled() && interstitialAd.isLoaded()) {
                    // With the ad path, the rematch is started from the listener's onAdClosed() callback,
                    // not here. The flow then waits on the ad, and interstitialAd.show() below comes
                    // after the listener is attached.
                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            // cancelled is true only if the user pressed Cancel on the matching
                            // dialog. In that case no match command is sent, and the flag is reset
                            // for the next rematch.
                            if (!cancelled) {
                                if (progressDialog != null && progressDialog.isShowing()) {

                                    progressDialog.dismiss();

                                }
                                try {
                                    if(progressDialog!=null){
                                        progressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    CleverTapAPI.getDefaultInstance(getApplicationContext()).pushEvent("Chat Rematch Started");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                analytics = FirebaseAnalytics.getInstance(MatchingActivity.this);
                                analytics.logEvent("chat_rematch_started", null);
                                // Ten seconds in total with a tick every 100 ms; onTick is empty,
                                // so only onFinish matters. If no room arrives in time, the user
                                // is told, "exit" is pushed and both dialogs close.
                                matchTimer = new CountDownTimer(10000, 100) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {

                                        showNoUsersToast();
                                        exitCommandRef = FirebaseDatabase.getInstance().getReference("commands/" + userId);
                                        Commands exitCommand = new Commands("exit");
                                        exitCommandRef.push().setValue(exitCommand);

                                        try {
                                            if (searchDialog != null && searchDialog.isShowing()) {
                                                searchDialog.dismiss();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            matchTimer.cancel();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };

                                // push() adds a new child with a generated key under
                                // commands/<userId>, so each rematch adds a command instead of
                                // overwriting the last one.
                                rematchCommandRef = FirebaseDatabase.getInstance().getReference("commands/" + userId);

                                Commands matchCommand = new Commands("match");
                                rematchCommandRef.push().setValue(matchCommand);
                                matchTimer.start();
                                // Either way the old search dialog is gone and showSearchDialog()
                                // builds a new one, provided the device is online.
                                if(searchDialog == null || !searchDialog.isShowing()){
                                    showSearchDialog();
                                }
                                else{
                                    if(searchDialog!=null){
                                        searchDialog.dismiss();
                                    }
                                    showSearchDialog();
                                }

                            } else {
                                cancelled = false;
                            }
                        }

                    });
                    // interstitialAd.show() is called only after the listener is set, so its onAdClosed()
                    // callback can start the rematch.
                    interstitialAd.show();
                } else {

                    // Without an interstitial, the matching dialog shown at the top of this method
                    // is closed right away and the rematch starts in the same call.
                    if (progressDialog != null && progressDialog.isShowing()) {

                        progressDialog.dismiss();

                    }
                    try {
                        if(progressDialog!=null){
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        CleverTapAPI.getDefaultInstance(getApplicationContext()).pushEvent("Chat Rematch Started");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    analytics = FirebaseAnalytics.getInstance(this);
                    analytics.logEvent("chat_rematch_started", null);
                    // Same ten-second timer as the ad path: on expiry it notifies the user, pushes
                    // "exit" and closes both dialogs.
                    matchTimer = new CountDownTimer(10000, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {

                            showNoUsersToast();
                            exitCommandRef = FirebaseDatabase.getInstance().getReference("commands/" + userId);
                            Commands exitCommand = new Commands("exit");
                            exitCommandRef.push().setValue(exitCommand);

                            try {
                                if (searchDialog != null && searchDialog.isShowing()) {
                                    searchDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                matchTimer.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    rematchCommandRef = FirebaseDatabase.getInstance().getReference("commands/" + userId);

                    Commands matchCommand = new Commands("match");
                    rematchCommandRef.push().setValue(matchCommand);
                    matchTimer.start();
                    if(searchDialog == null || !searchDialog.isShowing()){
                        showSearchDialog();
                    }
                    else{
                        if(searchDialog!=null){
                            searchDialog.dismiss();
                        }
                        showSearchDialog();
                    }

                }
            } catch (Exception e) {
                Log.e("Matching Activity", "error from on activity result", e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When exitAd.isLoaded() holds, back shows the exit ad, whose onAdClosed() callback then opens the exit
        // dialog. Otherwise the dialog appears directly. Back never finishes the activity on its
        // own.
        if (exitAd.isLoaded()) {
            showExitAd();
        } else {
            showExitDialog();

        }
    }

    /**
     * Setup order matters: initFirebase creates prefs before prefs.init(), sign-in attaches the
     * database listeners, bindViews precedes the click listeners and the terms link, and the exit
     * ads exist before their listeners are attached. Everything sits in one try, so an exception
     * stops the remaining steps and is only logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching);

        // The messaging helper is given this screen's notification target activities before
        // handleNotification processes the launch intent near the end of onCreate.
        messagingService = new MyFirebaseMessagingService();
        messagingService.initialize(this,"RandomChat",false);
        messagingService.setNotificationActivities(this,WebviewApps.class,FreeApps.class,"");
        chatOpened = false;

        try {
            ElnezoSDK.initialize(getApplicationContext());
            initFirebase();

            prefs.init();

            requestLocationPermission();

            signInAnonymously();

            setupRemoteConfig();

            getConsentManager();
            loadInterstitialAd();
            bindViews();
            setupClickListeners();
            // Both exit interstitials are created whether or not ads are disabled. With ads
            // disabled they are never loaded, so isLoaded() in onBackPressed and onResume stays
            // false.
            exitAd = new InterstitialAd(this);
            pallyExitAd = new InterstitialAd(this);
            exitAd.setAdUnitId(getResources().getString(R.string.admob_interstitia_app_exit));
            pallyExitAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_pally_exit));
            if (prefs == null) {
                prefs = new AppPreferences(this);
            }
            // One request, built once and kept in exitAdRequest, loads both exit ads.
            if (!prefs.isAdsDisabled()) {
                Bundle extras = new Bundle();
                if (!new AppPreferences(this).isPreferenceBasedAdsEnabled()) {
                    extras.putString("npa", "1");
                }
                AdRequest.Builder adRequestBuilderIs = new AdRequest.Builder();
                adRequestBuilderIs.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                exitAdRequest = adRequestBuilderIs.build();
                exitAd.loadAd(exitAdRequest);

                pallyExitAd.loadAd(exitAdRequest);
            }

            // Each failed load starts another load straight away, with no limit or delay. These
            // retries use the same request, npa extra included.
            exitAd.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    exitAd.loadAd(exitAdRequest);

                    Log.d("MatchingActivity", "onAdFailedToLoad: 2");

                }

                @Override
                public void onAdLoaded() {
                    Log.d("MatchingActivity", "onAdLoaded: 2");

                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    // Once the exit ad reaches onAdClosed(), the exit dialog is shown, so finishing still
                    // goes through the Yes button.
                    super.onAdClosed();
                    MatchingActivity.this.showExitDialog();
                }
            });

            // pallyExitAd retries a failed load in the same way as exitAd, but its onAdClosed()
            // only calls the base method, so closing it leaves the user on this screen.
            pallyExitAd.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    pallyExitAd.loadAd(exitAdRequest);

                    Log.d("MatchingActivity", "onAdFailedToLoad: 1");

                }

                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();
                    Log.d("MatchingActivity", "onAdLoaded: 1");

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });


            // Turns "terms & conditions" in the footer into a link that logs the view and opens
            // the remote-config URL in WebviewApps, with the toolbar shown, navigation hidden and
            // banner ads off.
            setLinkSpan(termsView,
                    "By using Random Chat, you accept the terms & conditions. You must be 18+, or 13+ with parental permission",
                    "terms & conditions", new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            try {
                                CleverTapAPI.getDefaultInstance(getApplicationContext()).pushEvent("Chat T&C Viewed");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // analytics was assigned by initFirebase earlier in onCreate, so it is
                            // used here without a null check.
                            analytics.logEvent("chat_tnc_viewed", null);
                            Intent tncIntent = new Intent(getApplicationContext(), WebviewApps.class);
                            tncIntent.putExtra("url", remoteConfig.getString("randomchat_tnc_url"));
                            tncIntent.putExtra("name", "Random Chat - Terms & Conditions");
                            tncIntent.putExtra("hideToolbar", false);
                            tncIntent.putExtra("bannerAdEnabled",false);
                            tncIntent.putExtra("hideNavigation",true);

                            startActivity(tncIntent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // The link is drawn in the dark primary color without an underline.
                            ds.setColor(ContextCompat.getColor(MatchingActivity.this, R.color.colorPrimaryDark));
                            ds.setUnderlineText(false); // set to false to remove underline
                        }
                    });

            loadNativeAd();


            // Lays the tiles out three per row; the adapter receives the six images and six
            // captions built above.
            staticRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            MatchingAdapter matchingAdapter = new MatchingAdapter(this, getChatImages(), getChatTexts(), this);
            staticRecyclerView.setAdapter(matchingAdapter);

            // The text-chat card and tile clicks reported through onItemClick start the same
            // random chat flow; the video card opens the web video chat instead.
            textChatContainer.setOnClickListener(view -> startRandomChat());
            videoChatContainer.setOnClickListener(view -> startVideoChat());

            // checkConsent runs only until the consent dialog has been saved once.
            if(!prefs.isGdprDialogChecked()){
                checkConsent();
            }

            Log.d("clevertap", "onCreate: "+ CleverTapAPI.getDefaultInstance(this).getCleverTapID());

            messagingService.handleNotification(this,getIntent(), NotificationWebView.class, NativeNotificationActivity.class,"");

            // Binds to Chrome's Custom Tabs service and keeps the connection for onStart and
            // onStop. Once connected, it warms up the browser and creates a session with
            // NavigationCallback, attached to customTabsBuilder so that tabs launched by
            // startVideoChat report navigation events.
            CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", serviceConnection =  new CustomTabsServiceConnection() {
                @Override
                public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                    customTabsClient = client;
                    customTabsClient.warmup(0L);

                    // Create and initialise CustomTabsSession
                    NavigationCallback callback = new NavigationCallback();
                    customTabsSession = client.newSession(callback);
                    // newSession can return null; tabs then launch without a session and no
                    // navigation events are logged.
                    if (customTabsSession != null) {
                        customTabsBuilder.setSession(customTabsSession);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            });

        } catch (Exception e) {
            Log.e("Matching Activity", "eroor in matching activity", e);
        }


    }

    /**
     * The view argument is ignored, so every reported tile click starts the same random chat.
     */
    @Override
    public void onItemClick(View view) {
        startRandomChat();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("MatchingActivity", "onResume: "+videoChatOpened);
        // After the video chat tab was opened, every return to this screen shows pallyExitAd if
        // pallyExitAd.isLoaded() holds. videoChatOpened is not cleared anywhere in this class.
        if (videoChatOpened && pallyExitAd.isLoaded()){
            pallyExitAd.show();
        }
    }

    /**
     * Logs each Custom Tab navigation event by name; it keeps no state and does not affect this
     * activity.
     */
    static class NavigationCallback extends CustomTabsCallback {
        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            super.onNavigationEvent(navigationEvent, extras);
            Log.d("TAG", "onNavigationEvent: "+navigationEvent);
            switch (navigationEvent) {
                case CustomTabsCallback.NAVIGATION_STARTED:
                    Log.d("Navigation", "Start");
                    break;
                case CustomTabsCallback.NAVIGATION_FINISHED:
                    Log.d("Navigation", "Finished");
                    break;
                case CustomTabsCallback.NAVIGATION_FAILED:
                    Log.d("Navigation", "Failed");
                    break;
                case CustomTabsCallback.NAVIGATION_ABORTED:
                    Log.d("Navigation", "Aborted");
                    break;
                case CustomTabsCallback.TAB_SHOWN:
                    Log.d("Navigation", "Tab Shown");
                    break;
                case CustomTabsCallback.TAB_HIDDEN:
                    Log.d("Navigation", "Tab Hidden");
                    break;
            }

        }
    }


    /**
     * Binds with the connection created in onCreate each time the screen becomes visible, to pair
     * with the unbind in onStop. On first launch onCreate has already bound once before this runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d("TAG", "onStart: bind service");
        CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", serviceConnection);
    }

    /**
     * Skips the unbind when onCreate never created the connection, for example after an exception
     * earlier in onCreate.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (serviceConnection == null) return;
        unbindService(serviceConnection);
    }


    /**
     * Non-cancelable confirmation: only Yes finishes the activity, and No just closes the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.setNegativeButton("No", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Shows the exit ad only when it is loaded; its onAdClosed() then opens the exit dialog.
     */
    private void showExitAd() {
        if (exitAd != null && exitAd.isLoaded()) {
            exitAd.show();
        }

    }

    /**
     * Builds a new search dialog on each call, but only when the device is online; offline, only a
     * toast appears and searchDialog keeps its previous value. Its Cancel pushes "exit" to
     * commands/<userId> and stops matchTimer, which every caller starts before calling this.
     */
    private void showSearchDialog() {
        try {
                if (NetworkUtils.isOnline(getApplicationContext())) {
                    searchDialog = new ProgressDialog(this);
                    searchDialog.setCanceledOnTouchOutside(false);
                    searchDialog.setTitle("Matching");
                    searchDialog.setMessage("Searching for online users");
                    searchDialog.setButton("Cancel", (dialog, which) -> {
                        // send exit command
                        final DatabaseReference exitCommandRef = FirebaseDatabase.getInstance().getReference("commands/" + userId);
                        Commands exitCommand = new Commands("exit");
                        exitCommandRef.push().setValue(exitCommand);
                        matchTimer.cancel();
                    });
                    searchDialog.show();
                } else {
                    showNoInternetToast();
                }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the click, signs in anonymously if needed, and then runs startMatch() once userId is
     * set. A failed sign-in shows an error toast and sends no match command.
     */
    private void startRandomChat() {
        try {

            if (auth == null) {
                auth = FirebaseAuth.getInstance();
            }
            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(this);
            }
            analytics.logEvent("random_chat_clicked", new Bundle());
            if (auth.getCurrentUser() == null) {
                auth.signInAnonymously()
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // Sign in success, start matching
                                    Log.d("firebaseauth", "signInAnonymously:success");
                                    userId = auth.getUid();
                                    startMatch();

                                } else {
                                    Log.w("firebaseauth", "signInAnonymously:failure", task.getException());
                                    Toast.makeText(getApplicationContext(), "Error connecting to chat service! Please try again later.", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            } else {
                userId = auth.getUid();
                startMatch();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes a "match" command for the current userId, then starts the ten-second timer before
     * showing the search dialog, so the dialog's Cancel finds a running timer. With userId null
     * nothing is sent and an error toast appears.
     */
    private void startMatch() {
        try {


            Log.e("firebaseauthuuid", "uuid" + userId);
            if (userId != null) {

                try {
                    CleverTapAPI.getDefaultInstance(getApplicationContext()).pushEvent("Chat Match Started");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                analytics = FirebaseAnalytics.getInstance(this);
                analytics.logEvent("chat_match_started", null);
                // If the room listener has not cancelled it within ten seconds, onFinish tells the
                // user nobody was found, pushes "exit" and closes both waiting dialogs.
                matchTimer = new CountDownTimer(10000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {

                        showNoUsersToast();
                        final DatabaseReference exitCommandRef = FirebaseDatabase.getInstance().getReference("commands/" + userId);
                        Commands exitCommand = new Commands("exit");
                        exitCommandRef.push().setValue(exitCommand);

                        try {
                            if (searchDialog != null && searchDialog.isShowing()) {
                                searchDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            matchTimer.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                final DatabaseReference matchCommandRef = FirebaseDatabase.getInstance().getReference("commands/" + userId);

                Commands matchCommand = new Commands("match");
                matchCommandRef.push().setValue(matchCommand);
                matchTimer.start();
                showSearchDialog();

            } else {
                Toast.makeText(getApplicationContext(), "Error connecting to chat service! Please try again later.", Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the video chat web page in a Custom Tab built from the shared builder, then sets
     * videoChatOpened so onResume can show pallyExitAd on return. If no activity can handle the
     * intent, only a toast appears and the flag is left unchanged.
     */
    private void startVideoChat(){
        try {
            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(this);
            }
            analytics.logEvent("video_chat_clicked", new Bundle());
            customTabsBuilder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
            customTabsBuilder.build().launchUrl(this, Uri.parse("https://video-chat.example"));
            videoChatOpened = true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "\"Chrome Have Not Been Installed Or Not Default.\"", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unsubscribes from three topics and subscribes to two others; it runs each time
     * enableFirebaseMessaging is called.
     */
    private void subscribeTopics() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("1.01");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("1.17");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("1.24");
        FirebaseMessaging.getInstance().subscribeToTopic("ALLUSERS");
        FirebaseMessaging.getInstance().subscribeToTopic("RandomChat");

    }
}
