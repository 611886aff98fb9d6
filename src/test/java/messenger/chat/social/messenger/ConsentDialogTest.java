/*
 * Tests the consent dialog that Home shows on first start, using startHome and the held SDK
 * operations shared with MatchingActivityTest. servicesOff turns analytics, messaging and topics
 * off before each test, so any service found on afterwards was enabled by the app. saveChoices
 * sets the four switches and presses Save, and elnezoAnswer runs the one SDK operation Save queued
 * against the mock server and reads back the stored regulation answer.
 */
package messenger.chat.social.messenger;

import static messenger.chat.social.messenger.MatchingActivityTest.holdSdkOperations;
import static messenger.chat.social.messenger.MatchingActivityTest.idle;
import static messenger.chat.social.messenger.MatchingActivityTest.sdkOperations;
import static messenger.chat.social.messenger.MatchingActivityTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.Switch;

import com.elnezo.cuebiqsdk.ElnezoSDK;
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus;
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Set;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stranger.chat.live.video.chat.random.messenger.R;

/**
 * The GDPR dialog of Home. Home asks the consent SDK with the EEA debug geography, which the
 * SDK honours only on a test device: an emulator's build is in the EEA, this host's is not.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Stands for the SDK server, should the consent be sent (it needs an app key and a GAID). */
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void servicesOff() {
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        FirebaseAnalytics.getInstance(app).setAnalyticsCollectionEnabled(false);
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        FirebaseMessaging.getInstance().unsubscribeFromTopic("ALLUSERS");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("RandomChat");
    }

    private static void inTheEea() {
        // Only the fingerprint changes; tests that skip this keep the host build and so see Home
        // without the dialog.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys");
    }

    private static Dialog saveChoices(boolean fabric, boolean firebase, boolean ads, boolean elnezo) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Switch) dialog.findViewById(R.id.fabricSwitch)).setChecked(fabric);
        ((Switch) dialog.findViewById(R.id.firebaseSwitch)).setChecked(firebase);
        ((Switch) dialog.findViewById(R.id.adsSwitch)).setChecked(ads);
        ((Switch) dialog.findViewById(R.id.cubeiqSwitch)).setChecked(elnezo);
        // Cleared just before Save, so elnezoAnswer counts only the operation Save queued and not
        // those from start-up.
        sdkOperations.clear();
        dialog.findViewById(R.id.saveButton).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // A thank-you toast after the dialog closes is part of the expected result.
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        return dialog;
    }

    /** Runs what the SDK was handed on Save and returns the stored regulation answer. */
    private RegulationStatus.Answered elnezoAnswer() {
        assertEquals(1, sdkOperations.size());
        // The operation was queued while no server was set; pointing the environment at the mock
        // server before invoking it sends any request it makes there.
        holdSdkOperations(server.url("/").url());
        sdkOperations.get(0).invoke();
        // The cast fails unless the operation stored an Answered regulation status.
        return (RegulationStatus.Answered) SDKStatusAccessor.standard.get().getOrNull()
                .getConsent().getRegulation().getRegulationStatus();
    }

    @Test
    public void savedChoicesAreStoredAndGrantedServicesEnabled() {
        inTheEea();
        startHome(false);
        // Switch order is the first service, Firebase, ads, then the SDK.
        saveChoices(true, true, false, true);

        AppPreferences prefs = new AppPreferences(app);
        assertTrue(prefs.isFabricEnabled());
        assertTrue(prefs.isFirebaseAnalyticsEnabled());
        // The Firebase switch turns on both the analytics and the messaging preference.
        assertTrue(prefs.isFirebaseMessagingEnabled());
        assertFalse(prefs.isPreferenceBasedAdsEnabled());
        assertTrue(prefs.isGdprDialogChecked());
        assertTrue(FirebaseAnalytics.getInstance(app).isAnalyticsCollectionEnabled());
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
        // Enabling messaging also subscribes to both topics that servicesOff removed.
        assertEquals(Set.of("ALLUSERS", "RandomChat"), FirebaseMessaging.getInstance().getSubscribedTopics());

        RegulationStatus.Answered answer = elnezoAnswer();
        assertEquals(RegulationStatus.AnswerType.Granted, answer.getAnswerType());
        assertEquals(ElnezoSDK.RegulationConsentFlow.CONSENT_NOTICE, answer.getConsentFlow());
    }

    @Test
    public void refusedChoicesEnableNothingAndTheDialogIsNotAskedAgain() {
        inTheEea();
        startHome(false);
        Dialog first = saveChoices(false, false, true, false);

        AppPreferences prefs = new AppPreferences(app);
        assertFalse(prefs.isFabricEnabled());
        assertFalse(prefs.isFirebaseAnalyticsEnabled());
        assertFalse(prefs.isFirebaseMessagingEnabled());
        // The ads preference follows its own switch: checked here, so it is enabled even though
        // every other service was refused.
        assertTrue(prefs.isPreferenceBasedAdsEnabled());
        assertFalse(FirebaseAnalytics.getInstance(app).isAnalyticsCollectionEnabled());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().isEmpty());
        assertEquals(RegulationStatus.AnswerType.Denied, elnezoAnswer().getAnswerType());

        // Save stored the dialog as checked, so a second start shows no new dialog and the latest
        // one is still the first.
        startHome(false);
        assertEquals(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void outsideTheEeaEveryServiceIsEnabledWithoutAsking() {
        // Without inTheEea, Home enables every service and shows no dialog.
        startHome(false);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(FirebaseAnalytics.getInstance(app).isAnalyticsCollectionEnabled());
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
        assertEquals(Set.of("ALLUSERS", "RandomChat"), FirebaseMessaging.getInstance().getSubscribedTopics());
        assertTrue(new AppPreferences(app).isPreferenceBasedAdsEnabled());
    }
}
