/*
 * Tests Home, MatchingActivity, and holds the start-up helpers the other activity tests reuse.
 * holdSdkOperations swaps the SDK's global environment so its operations collect in sdkOperations
 * instead of running, and startHome builds Home from a cleared database with that swap in place.
 * idle, commands and clickSpan let tests drain the main looper, read the commands Home pushed and
 * tap links. Each test then clicks a part of Home and checks the activity it starts, the dialog or
 * toast it shows, or the database.
 */
package messenger.chat.social.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsService;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.Global;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.provider.FirebaseInitProvider;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import messenger.chat.social.messenger.activities.InitialScreenActivity;
import messenger.chat.social.messenger.activities.MatchingActivity;
import messenger.chat.social.messenger.activities.WebviewApps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import stranger.chat.live.video.chat.random.messenger.R;

/** Home and its video chat; also the shared start-up of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MatchingActivityTest {

    /** The Elnezo SDK's operations, held instead of run on its executor. */
    static final List<Function0<Unit>> sdkOperations = new ArrayList<>();

    /** Makes the SDK hold its operations and, when apiBaseUrl is given, call that server. */
    static void holdSdkOperations(URL apiBaseUrl) {
        // Global is copied with every field passed back unchanged except the API base URL, when
        // one is given, and the last argument; the arguments are positional, so they must follow
        // the order of Global's copy.
        Global g = EnvironmentKt.getCurrent();
        EnvironmentKt.setCurrent(g.copy(g.getLocale(), g.getOsVersion(), g.getElnezoSDKVersion(),
                g.getElnezoSDKURLNameVersion(), g.getTimezone(), g.getTimezoneOffset(), g.getPhoneManufacturer(),
                g.getPhoneBrand(), g.getPhoneModel(), g.getPhoneProductName(), g.getDefaultHeaders(),
                apiBaseUrl == null ? g.getApiBaseUrl() : () -> apiBaseUrl, g.getSyncRestClient(),
                g.getAsyncRestClient(), g.getJsonParserForRaw(), g.getJsonParserForApi(), g.getToBase64(),
                g.getDate(), g.getRandomNumberBetween(), g.getPublisherLogger(), g.getInternalLogger(), op -> {
                    // The operation is only recorded and a test runs it later by invoking it, so
                    // nothing handed to this executor runs during startHome.
                    sdkOperations.add(op);
                    return Unit.INSTANCE;
                }));
    }

    /** Starts Home as after launch; consentSaved skips the GDPR dialog. The database starts empty. */
    public static MatchingActivity startHome(boolean consentSaved) {
        // Creates Firebase's init provider as app start would, so Firebase is initialised before
        // Home uses Auth, Database or Analytics.
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "stranger.chat.live.video.chat.random.messenger.firebaseinitprovider");
        // Clearing first and holding operations with no server means start-up operations are kept,
        // not sent.
        sdkOperations.clear();
        holdSdkOperations(null);
        // Empties the whole database so commands and messages from earlier tests are gone.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        // The host has no browser: binding to a custom tabs service fails, as without Chrome.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        // Marking the dialog as checked before Home is built is what keeps the dialog from
        // showing; ConsentDialogTest passes false to see it.
        if (consentSaved) {
            new AppPreferences(RuntimeEnvironment.getApplication()).setGdprDialogChecked();
        }
        // setup runs create through resume; the idle after it lets callbacks Home posted to the
        // main looper run before the test continues.
        MatchingActivity home = Robolectric.buildActivity(MatchingActivity.class).setup().get();
        idle();
        shadowOf(home).clearNextStartedActivities(); // the location permission request
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The commands pushed under commands/{uid}, oldest first. */
    static List<Object> commands() {
        List<Object> out = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference("commands/" + FirebaseAuth.getInstance().getUid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot child : snapshot.getChildren()) {
                            // Each child is a map; only its command field is kept.
                            out.add(((Map<?, ?>) child.getValue()).get("command"));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // Without idling, the listener would not yet have run and the list would be empty.
        idle();
        return out;
    }

    static void clickSpan(TextView view, int index) {
        // Spans are collected over the whole text in their order, so index 0 is the first link.
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class);
        // Called directly with the view, as a tap on that link would call it.
        spans[index].onClick(view);
    }

    @Test
    public void homeStartsServicesAndTilesStartARandomChat() {
        MatchingActivity home = startHome(true);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // A queued operation shows that ElnezoSDK.initialize was reached during start-up.
        assertFalse("ElnezoSDK.initialize ran", sdkOperations.isEmpty());
        PermissionsRequest permission = shadowOf(home).getLastRequestedPermission();
        // Home asks for fine location with request code 10000.
        assertEquals(10000, permission.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, permission.requestedPermissions[0]);

        RecyclerView tiles = home.findViewById(R.id.static_recycler);
        assertEquals(6, tiles.getAdapter().getItemCount());
        RecyclerView.ViewHolder tile = tiles.findViewHolderForAdapterPosition(2);
        // Tile 2, the third of six, is the one labelled Discuss Hobbies!
        assertEquals("Discuss Hobbies!", ((TextView) tile.itemView.findViewById(R.id.label)).getText().toString());
        tile.itemView.findViewById(R.id.image).performClick();
        idle();
        // Tapping the tile's image pushes exactly one match command for the signed-in user.
        assertEquals(List.of("match"), commands());
    }

    @Test
    public void termsLinkOpensTheRemoteConfigUrl() {
        MatchingActivity home = startHome(true);
        clickSpan(home.findViewById(R.id.terms_linked), 0);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebviewApps.class.getName(), web.getComponent().getClassName());
        // The first span opens WebviewApps with the terms URL and page title in its url and name
        // extras.
        assertEquals("https://docs.example/terms/", web.getStringExtra("url"));
        assertEquals("Random Chat - Terms & Conditions", web.getStringExtra("name"));
    }

    @Test
    public void shareOpensAChooserAndHelpReopensOnboarding() {
        MatchingActivity home = startHome(true);
        home.findViewById(R.id.ivShareApp).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the store link built from this package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + home.getPackageName()));

        home.findViewById(R.id.ivHelpIcon).performClick();
        assertEquals(InitialScreenActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Help opens onboarding and closes Home.
        assertTrue(home.isFinishing());
    }

    private static void rate(MatchingActivity home, float stars) {
        home.findViewById(R.id.ivStarIcon).performClick();
        // The star icon opens an AlertDialog, and the rating bar's value is read when the positive
        // button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingVal)).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void fiveStarsOpenTheStorePageFewerThankTheUser() {
        MatchingActivity home = startHome(true);
        // Four stars only thank the user with a toast and start nothing; five stars open the store
        // page for this package instead.
        rate(home, 4);
        assertEquals("Rated Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        rate(home, 5);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), store.getData());
    }

    @Test
    public void backAsksBeforeExitingAndYesFinishes() {
        MatchingActivity home = startHome(true);
        home.onBackPressed();
        // Back does not finish Home directly; it shows a confirmation dialog, and only the
        // dialog's positive button finishes.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(home.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void videoChatOpensACustomTabOrToastsWithoutBrowser() {
        MatchingActivity home = startHome(true);
        home.findViewById(R.id.videoChatContainer).performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        // With the custom tabs service unbindable since startHome, Home still starts a view intent
        // for the video chat page, carrying the custom tabs session extra.
        assertEquals(Uri.parse("https://video-chat.example"), tab.getData());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        // From here Robolectric fails startActivity when no activity resolves the intent, as on a
        // device with no browser, so the second click takes Home's toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.videoChatContainer).performClick();
        assertEquals("\"Chrome Have Not Been Installed Or Not Default.\"", ShadowToast.getTextOfLatestToast());
    }
}
