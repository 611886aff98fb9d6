package messenger.chat.social.messenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Switch;

import com.elnezo.cuebiqsdk.ElnezoSDK;
import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.Global;
import com.elnezo.cuebiqsdk.models.consent.RegulationConsent;
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus;
import com.elnezo.cuebiqsdk.storage.CacheStorage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.provider.FirebaseInitProvider;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import messenger.chat.social.messenger.AppPreferences;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stranger.chat.live.video.chat.random.messenger.R;

/** Job 7: the consent settings screen. */
@RunWith(RobolectricTestRunner.class)
public class EUGdprActivityTest {
    private final MockWebServer server = new MockWebServer();
    private Global saved;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "stranger.chat.live.video.chat.random.messenger.firebaseinitprovider");
        server.start();
        // The SDK keeps its environment in statics: start it afresh for this application, with
        // its operations run inline and its server on localhost.
        clear("arCurrentContextual");
        clear("arCurrentInjected");
        saved = EnvironmentKt.getCurrent();
        URL base = server.url("/").url();
        Global g = saved;
        EnvironmentKt.setCurrent(g.copy(g.getLocale(), g.getOsVersion(), g.getElnezoSDKVersion(),
                g.getElnezoSDKURLNameVersion(), g.getTimezone(), g.getTimezoneOffset(), g.getPhoneManufacturer(),
                g.getPhoneBrand(), g.getPhoneModel(), g.getPhoneProductName(), g.getDefaultHeaders(), () -> base,
                g.getSyncRestClient(), g.getAsyncRestClient(), g.getJsonParserForRaw(), g.getJsonParserForApi(),
                g.getToBase64(), g.getDate(), g.getRandomNumberBetween(), g.getPublisherLogger(),
                g.getInternalLogger(), operation -> {
                    operation.invoke();
                    return Unit.INSTANCE;
                }));
    }

    @After
    public void tearDown() throws Exception {
        EnvironmentKt.setCurrent(saved);
        clear("arCurrentContextual");
        clear("arCurrentInjected");
        server.shutdown();
    }

    private static void clear(String field) throws Exception {
        Field f = EnvironmentKt.class.getDeclaredField(field);
        f.setAccessible(true);
        ((AtomicReference<?>) f.get(null)).set(null);
    }

    private RegulationConsent storedConsent(EUGdprActivity activity) {
        return CacheStorage.regulationConsent(activity.getFilesDir()).getCurrentValue();
    }

    @Test
    public void switchesShowStoredFlagsAndSaveStoresAndReportsAll() {
        AppPreferences prefs = new AppPreferences(context);
        prefs.enableFabric();
        prefs.disableFirebaseMessaging();
        prefs.enablePreferenceBasedAds();
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false);

        EUGdprActivity activity = Robolectric.buildActivity(EUGdprActivity.class).setup().get();
        Switch fabric = activity.findViewById(R.id.fabricSwitch);
        Switch firebase = activity.findViewById(R.id.firebaseSwitch);
        Switch ads = activity.findViewById(R.id.adsSwitch);
        Switch elnezo = activity.findViewById(R.id.cubeiqSwitch);
        assertTrue(fabric.isChecked());
        assertFalse(firebase.isChecked());
        assertTrue(ads.isChecked());

        firebase.performClick();
        if (!elnezo.isChecked()) elnezo.performClick();
        activity.findViewById(R.id.saveButton).performClick();

        assertTrue(prefs.isFabric());
        assertTrue(prefs.isFirebaseAnalyticsEnabled());
        assertTrue(prefs.isFirebaseMessaging());
        assertTrue(prefs.isPreferenceBasedAds());
        assertTrue(FirebaseAnalytics.getInstance(context).isAnalyticsCollectionEnabled());
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
        assertEquals(new RegulationConsent(new RegulationStatus.Answered(RegulationStatus.AnswerType.Granted,
                ElnezoSDK.RegulationConsentFlow.SETTINGS, activity.consentText)), storedConsent(activity));
        assertEquals("Preferences Saved!", ShadowToast.getTextOfLatestToast());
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
        assertEquals(new RegulationConsent(new RegulationStatus.Answered(RegulationStatus.AnswerType.Denied,
                ElnezoSDK.RegulationConsentFlow.SETTINGS, activity.consentText)), storedConsent(activity));
    }
}
