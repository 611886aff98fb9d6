/*
 * Wraps one private SharedPreferences file of boolean flags. Every flag goes through the private
 * get and set pair, so a flag never written reads false. Each feature has enable and disable
 * writers or a one-way setter, plus one or two readers of the same key.
 */
package messenger.chat.social.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored consent, ads, tutorial and GDPR flags of the app, one SharedPreferences value each.
 * Ads removal is a purchase: nothing here sets it, so it reads false.
 */
public class AppPreferences {
    private static final String PREFERENCES_NAME = "app_preferences";

    private static final String KEY_FABRIC = "fabric_enabled";
    private static final String KEY_FIREBASE_ANALYTICS = "firebase_analytics_enabled";
    private static final String KEY_FIREBASE_MESSAGING = "firebase_messaging_enabled";
    private static final String KEY_PREFERENCE_BASED_ADS = "preference_based_ads_enabled";
    private static final String KEY_ADS_REMOVED = "ads_removed";
    private static final String KEY_GDPR_DIALOG_CHECKED = "gdpr_dialog_checked";
    private static final String KEY_INITIAL_TUTORIAL_SHOWN = "initial_tutorial_shown";

    private final Context context;
    /**
     * Not final because init reassigns it. The constructor calls init, so it is set before any
     * reader runs.
     */
    private SharedPreferences preferences;

    public AppPreferences(Context context) {
        // Holding the application context keeps this object from retaining the Activity passed in.
        this.context = context.getApplicationContext();
        init();
    }

    /**
     * Opens the stored preferences.
     */
    public void init() {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private boolean get(String key) {
        // Default false: on a fresh install every reader returns false. For example,
        // isGdprDialogChecked is false until setGdprDialogChecked has been called.
        return preferences.getBoolean(key, false);
    }

    private void set(String key, boolean value) {
        // apply updates the in-memory value at once, so a following get sees it. The write to disk
        // happens in the background, and a failure there is not reported.
        preferences.edit().putBoolean(key, value).apply();
    }

    // Fabric (crash reporting)
    public void enableFabric() {
        set(KEY_FABRIC, true);
    }

    public void disableFabric() {
        set(KEY_FABRIC, false);
    }

    public boolean isFabric() {
        return get(KEY_FABRIC);
    }

    public boolean isFabricEnabled() {
        // Reads the same key as isFabric, so both names always return the same value.
        return isFabric();
    }

    // Firebase analytics
    public void enableFirebaseAnalytics() {
        set(KEY_FIREBASE_ANALYTICS, true);
    }

    public void disableFirebaseAnalytics() {
        set(KEY_FIREBASE_ANALYTICS, false);
    }

    public boolean isFirebaseAnalyticsEnabled() {
        return get(KEY_FIREBASE_ANALYTICS);
    }

    // Firebase messaging
    public void enableFirebaseMessaging() {
        set(KEY_FIREBASE_MESSAGING, true);
    }

    public void disableFirebaseMessaging() {
        set(KEY_FIREBASE_MESSAGING, false);
    }

    public boolean isFirebaseMessaging() {
        return get(KEY_FIREBASE_MESSAGING);
    }

    public boolean isFirebaseMessagingEnabled() {
        return isFirebaseMessaging();
    }

    // Preference based (personalized) ads
    public void enablePreferenceBasedAds() {
        set(KEY_PREFERENCE_BASED_ADS, true);
    }

    public void disablePreferenceBasedAds() {
        set(KEY_PREFERENCE_BASED_ADS, false);
    }

    public boolean isPreferenceBasedAds() {
        return get(KEY_PREFERENCE_BASED_ADS);
    }

    public boolean isPreferenceBasedAdsEnabled() {
        return isPreferenceBasedAds();
    }

    // Ads removal (a purchase)
    public boolean isAdsRemoved() {
        return get(KEY_ADS_REMOVED);
    }

    public boolean isAdsDisabled() {
        // An alias of isAdsRemoved that reads the same key.
        return isAdsRemoved();
    }

    // GDPR consent dialog
    public boolean isGdprDialogChecked() {
        return get(KEY_GDPR_DIALOG_CHECKED);
    }

    /**
     * One-way: nothing here sets the flag back to false.
     */
    public void setGdprDialogChecked() {
        set(KEY_GDPR_DIALOG_CHECKED, true);
    }

    // Onboarding
    public void setInitialTutorialShown() {
        set(KEY_INITIAL_TUTORIAL_SHOWN, true);
    }

    public boolean isInitialTutorialShown() {
        return get(KEY_INITIAL_TUTORIAL_SHOWN);
    }
}
