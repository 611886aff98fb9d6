/*
 * Tests for the consent settings screen. setUp starts Firebase and a fresh SDK test environment.
 * Each test seeds AppPreferences, the Firebase collection flags or the SDK's stored consent,
 * builds EUGdprActivity, flips switches and presses save. It then checks the preferences,
 * Firebase's analytics and messaging flags, the consent the SDK stored in the activity's files
 * directory, and the toast. One test opens the screen from Home's settings icon so that the intent
 * Home builds is used.
 */
package messenger.chat.social.messenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Switch;

import com.elnezo.cuebiqsdk.ElnezoSDK;
import com.elnezo.cuebiqsdk.SdkTestEnv;
import com.elnezo.cuebiqsdk.models.consent.RegulationConsent;
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus;
import com.elnezo.cuebiqsdk.storage.CacheStorage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.provider.FirebaseInitProvider;


import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.MatchingActivityTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stranger.chat.live.video.chat.random.messenger.R;

/** The consent settings screen. */
@RunWith(RobolectricTestRunner.class)
public class EUGdprActivityTest {
    /**
     * The first test replaces env partway through, so tearDown stops whichever environment is
     * current.
     */
    private SdkTestEnv env;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "stranger.chat.live.video.chat.random.messenger.firebaseinitprovider");
        // The SDK starts afresh for this application, its operations run inline, its server on localhost.
        env = new SdkTestEnv().start();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /**
     * Reads the consent the SDK stored in the activity's files directory, so the assertions check
     * what was saved rather than the switch state.
     */
    private RegulationConsent storedConsent(EUGdprActivity activity) {
        return CacheStorage.regulationConsent(activity.getFilesDir()).getCurrentValue();
    }

    @Test
    public void switchesShowStoredFlagsAndSaveStoresAndReportsAll() {
        // Opened from Home's settings icon, as a user does; the SDK then runs inline again.
        MatchingActivity home = MatchingActivityTest.startHome(true);
        home.findViewById(R.id.ivSettingsIcon).performClick();
        // The intent Home started is kept and later used to build the activity, so the test covers
        // Home's real launch path.
        Intent settings = shadowOf(home).getNextStartedActivity();
        env.stop();
        env = new SdkTestEnv().start();
        // Preferences and Firebase flags are set before the activity is built, so the switches'
        // initial states show they are read from stored values.
        AppPreferences prefs = new AppPreferences(context);
        prefs.enableFabric();
        prefs.disableFirebaseMessaging();
        prefs.enablePreferenceBasedAds();
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false);

        EUGdprActivity activity = Robolectric.buildActivity(EUGdprActivity.class, settings).setup().get();
        Switch fabric = activity.findViewById(R.id.fabricSwitch);
        Switch firebase = activity.findViewById(R.id.firebaseSwitch);
        Switch ads = activity.findViewById(R.id.adsSwitch);
        Switch elnezo = activity.findViewById(R.id.cubeiqSwitch);
        assertTrue(fabric.isChecked());
        assertFalse(firebase.isChecked());
        assertTrue(ads.isChecked());

        // One click turns the firebase switch on. The consent switch is clicked only if it is off,
        // because its starting state depends on consent the SDK may already hold.
        firebase.performClick();
        if (!elnezo.isChecked()) elnezo.performClick();
        activity.findViewById(R.id.saveButton).performClick();

        assertTrue(prefs.isFabric());
        // The single firebase switch is saved into both the analytics and the messaging
        // preferences, and into both live Firebase flags.
        assertTrue(prefs.isFirebaseAnalyticsEnabled());
        assertTrue(prefs.isFirebaseMessaging());
        assertTrue(prefs.isPreferenceBasedAds());
        assertTrue(FirebaseAnalytics.getInstance(context).isAnalyticsCollectionEnabled());
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
        // Saving records a Granted answer tagged with the SETTINGS flow and the activity's
        // consentText, so the stored value equals this newly built object.
        assertEquals(new RegulationConsent(new RegulationStatus.Answered(RegulationStatus.AnswerType.Granted,
                ElnezoSDK.RegulationConsentFlow.SETTINGS, activity.consentText)), storedConsent(activity));
        assertEquals("Preferences Saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantedElnezoConsentStaysGrantedWhenAnotherSwitchIsSaved() {
        // Consent is granted first through the notice flow, so the switch must open checked.
        ElnezoSDK.userUpdatedConsentGranting(context, true, ElnezoSDK.RegulationConsentFlow.CONSENT_NOTICE, "text");
        EUGdprActivity activity = Robolectric.buildActivity(EUGdprActivity.class).setup().get();
        assertTrue(((Switch) activity.findViewById(R.id.cubeiqSwitch)).isChecked());

        // Only the fabric switch changes, yet after saving the consent must still be Granted;
        // saving writes the consent switch's current state rather than a default.
        activity.findViewById(R.id.fabricSwitch).performClick();
        activity.findViewById(R.id.saveButton).performClick();

        assertEquals(RegulationStatus.AnswerType.Granted,
                ((RegulationStatus.Answered) storedConsent(activity).getRegulationStatus()).getAnswerType());
    }

    @Test
    public void savingWithEverySwitchOffWithdrawsEverything() {
        AppPreferences prefs = new AppPreferences(context);
        prefs.enableFabric();
        prefs.enableFirebaseAnalytics();
        prefs.enableFirebaseMessaging();
        prefs.enablePreferenceBasedAds();
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);

        EUGdprActivity activity = Robolectric.buildActivity(EUGdprActivity.class).setup().get();
        // Only checked switches are clicked, so every switch ends off whatever state it started
        // in.
        for (int id : new int[] {R.id.fabricSwitch, R.id.firebaseSwitch, R.id.adsSwitch, R.id.cubeiqSwitch}) {
            Switch s = activity.findViewById(id);
            if (s.isChecked()) s.performClick();
        }
        activity.findViewById(R.id.saveButton).performClick();

        assertFalse(prefs.isFabric());
        assertFalse(prefs.isFirebaseAnalyticsEnabled());
        assertFalse(prefs.isFirebaseMessaging());
        assertFalse(prefs.isPreferenceBasedAds());
        assertFalse(FirebaseAnalytics.getInstance(context).isAnalyticsCollectionEnabled());
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled());
        // With its switch off, saving records Denied under the SETTINGS flow.
        assertEquals(new RegulationConsent(new RegulationStatus.Answered(RegulationStatus.AnswerType.Denied,
                ElnezoSDK.RegulationConsentFlow.SETTINGS, activity.consentText)), storedConsent(activity));
    }
}
