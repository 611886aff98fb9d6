/*
 * Shows a screen where the user sets four data-sharing consents and saves them. onCreate creates
 * the preferences store before setupViews. setupViews seeds three switches from that store and the
 * fourth from the Elnezo SDK, then attaches a save listener. On save, the listener writes every
 * switch back: three flags go to AppPreferences, the firebase switch also turns live analytics
 * collection and messaging auto-init on or off, and the fourth consent goes to the SDK. Each time
 * the screen is created, a CleverTap event is pushed.
 */
package messenger.chat.social.messenger.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.clevertap.android.sdk.CleverTapAPI;
import com.elnezo.cuebiqsdk.ElnezoSDK;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import messenger.chat.social.messenger.AppPreferences;

import stranger.chat.live.video.chat.random.messenger.R;

public class EUGdprActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before setupViews runs. setupViews and the save listener both read and
     * write through it, so it must be set before either is used.
     */
    AppPreferences consentManager;
    /**
     * This text goes to the Elnezo SDK on every save, unchanged, whether consent is granted or
     * withdrawn.
     */
    String consentText = "Location information allows us to provide you with an enhanced experience.  " +
            "For the best possible experience we ask that set your permission to “Always Allow”. " +
            "As part of that permission we share that precise location information with Elnezo and it’s partners " +
            "for the purposes of tailored advertising, attribution, analytics and research.  " +
            "You are always able to change your mind and can change your preferences in the settings screen.";

    /**
     * The whole body sits in one try. If a view or the action bar is missing, setup stops at that
     * point and only prints the trace. Any switch past that point keeps its layout state, and if
     * the failure comes before the listener is set, Save does nothing.
     */
    private void setupViews() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            TextView saveButton = findViewById(R.id.saveButton);
            Switch fabricSwitch = findViewById(R.id.fabricSwitch);
            Switch firebaseSwitch = findViewById(R.id.firebaseSwitch);
            Switch adsSwitch = findViewById(R.id.adsSwitch);
            Switch elnezoSwitch = findViewById(R.id.cubeiqSwitch);

            // Each switch starts from the stored flag, so reopening the screen shows the last
            // saved choice rather than a default.
            if (consentManager.isFabric()) {
                fabricSwitch.setChecked(true);
            } else {
                fabricSwitch.setChecked(false);
            }
            // The firebase switch is seeded from the messaging flag alone. Saving sets the
            // analytics and messaging flags together, so after any save from this screen the two
            // agree.
            if (consentManager.isFirebaseMessaging()) {
                firebaseSwitch.setChecked(true);
            } else {
                firebaseSwitch.setChecked(false);
            }
            if (consentManager.isPreferenceBasedAds()) {
                adsSwitch.setChecked(true);
            } else {
                adsSwitch.setChecked(false);
            }
            // This consent is read back from the SDK, not from AppPreferences, so it reflects
            // whatever the SDK holds, including changes made elsewhere.
            elnezoSwitch.setChecked(ElnezoSDK.isConsentGranted(this));
            // Switch states are read only when Save is tapped. Toggling and then leaving without
            // saving changes nothing stored.
            saveButton.setOnClickListener(v -> {
                if (fabricSwitch.isChecked()) {
                    consentManager.enableFabric();
                } else {
                    consentManager.disableFabric();
                }
                if (firebaseSwitch.isChecked()) {
                    consentManager.enableFirebaseAnalytics();
                    // Besides the stored flags, the Firebase SDKs are switched at once, so
                    // collection and auto-init follow the choice without a restart.
                    FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
                    FirebaseMessaging.getInstance().setAutoInitEnabled(true);
                    consentManager.enableFirebaseMessaging();
                } else {
                    consentManager.disableFirebaseAnalytics();
                    FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false);
                    FirebaseMessaging.getInstance().setAutoInitEnabled(false);
                    consentManager.disableFirebaseMessaging();
                }
                if (adsSwitch.isChecked()) {
                    consentManager.enablePreferenceBasedAds();
                } else {
                    consentManager.disablePreferenceBasedAds();
                }
                // Elnezo consent is reported to its SDK on each save rather than kept in
                // AppPreferences; its switch shows the consent that the SDK holds.
                if (elnezoSwitch.isChecked()) {
                    ElnezoSDK.userUpdatedConsentGranting(this,
                            true, ElnezoSDK.RegulationConsentFlow.SETTINGS, consentText);
                } else {
                    ElnezoSDK.userUpdatedConsentGranting(this,
                            false, ElnezoSDK.RegulationConsentFlow.SETTINGS, consentText);
                }
                // Shown after all writes. Nothing here checks whether the SDK calls took effect.
                Toast.makeText(EUGdprActivity.this, "Preferences Saved!", Toast.LENGTH_LONG).show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gdpr_activity);
        // Must come before setupViews, which dereferences it inside its try.
        consentManager = new AppPreferences(this);
        setupViews();
        try {
            // Kept in its own try so a failing analytics event cannot break a screen that is
            // already built.
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(this);
            clevertapDefaultInstance.pushEvent("User Data Settings Viewed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, including the toolbar's up arrow, acts as back and is reported as
        // handled.
        onBackPressed();
        return true;
    }
}
