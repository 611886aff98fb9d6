/*
 * Robolectric tests for the onboarding screen that the manifest launches, driven the way a user
 * would drive it. launch() starts the Firebase provider, resolves the package's launch intent,
 * checks that it targets InitialScreenActivity, builds that activity and drains the main looper.
 * The tests then read the captions as the pager moves and tap links in the consent popup and the
 * terms text, checking each WebviewApps intent. They also check that the stored tutorial flag
 * decides whether a launch stays on onboarding or goes on to MatchingActivity. captions() and
 * assertOpensWebview() both read the onboarding field that launch() sets.
 */
package messenger.chat.social.messenger;

import static messenger.chat.social.messenger.MatchingActivityTest.clickSpan;
import static messenger.chat.social.messenger.MatchingActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.provider.FirebaseInitProvider;

import me.relex.circleindicator.CircleIndicator;
import messenger.chat.social.messenger.activities.InitialScreenActivity;
import messenger.chat.social.messenger.activities.MatchingActivity;
import messenger.chat.social.messenger.activities.WebviewApps;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stranger.chat.live.video.chat.random.messenger.R;

/** Onboarding, started from the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private InitialScreenActivity onboarding;

    @Before
    public void launch() throws Exception {
        // The Firebase provider runs before any activity, as it does in a real process, so that
        // Firebase calls made during the activity's setup find an initialized default app.
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "stranger.chat.live.video.chat.random.messenger.firebaseinitprovider");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Asserting the component ties every test here to the activity the manifest actually
        // launches; if the launcher changes, the suite fails here first.
        assertEquals(InitialScreenActivity.class.getName(), launch.getComponent().getClassName());
        onboarding = Robolectric.buildActivity(InitialScreenActivity.class, launch).setup().get();
        // Idling after setup lets work posted during creation run before a test reads the screen
        // or the latest dialog.
        idle();
    }

    /**
     * Joining both texts with " / " lets one assertEquals check both captions; on page 1 this
     * yields "100% Privacy / Stay anonymous & safe".
     */
    private String captions() {
        return ((TextView) onboarding.findViewById(R.id.tvBigDescription)).getText() + " / "
                + ((TextView) onboarding.findViewById(R.id.tvSmallDescription)).getText();
    }

    /**
     * getNextStartedActivity consumes one intent from the shadow's queue, so consecutive calls
     * check consecutive launches in order; if nothing was started the intent is null and
     * getComponent throws.
     */
    private void assertOpensWebview(String url) {
        Intent web = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(WebviewApps.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("hideNavigation", false));
    }

    @Test
    public void pagesShowTheirCaptionsAndTheIndicatorFollows() {
        ViewPager pager = onboarding.findViewById(R.id.vpInformation);
        CircleIndicator indicator = onboarding.findViewById(R.id.indicator);
        // The adapter and the indicator must agree: the indicator has one child per page, so both
        // are 3.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicator.getChildCount());
        assertEquals("No Login Needed / Instant match with stranger", captions());

        // No idle follows, so the captions must change synchronously when the page is selected.
        pager.setCurrentItem(1);
        assertEquals("100% Privacy / Stay anonymous & safe", captions());
        pager.setCurrentItem(2);
        assertEquals("Meet New People / Meet interesting people", captions());
        // Going back to page 0 shows that the captions follow the current page and are not just
        // set once at start.
        pager.setCurrentItem(0);
        assertEquals("No Login Needed / Instant match with stranger", captions());
    }

    @Test
    public void consentPopupAndTermsLinksOpenTheirPages() {
        // The consent popup is already showing after launch(), so the most recent dialog is that
        // popup.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        TextView text = popup.findViewById(R.id.cubeiqText);
        // Span indexes follow their order in the text; each click must start exactly one
        // WebviewApps launch, which the next assert consumes.
        clickSpan(text, 0);
        assertOpensWebview("https://www.elnezo.com/privacypolicy/");
        clickSpan(text, 1);
        assertOpensWebview("https://www.elnezo.com/trusted-partners/");
        popup.findViewById(R.id.okBtn).performClick();
        assertFalse(popup.isShowing());

        // The terms link on the screen itself still works after the popup is dismissed.
        clickSpan(onboarding.findViewById(R.id.termsTextView), 0);
        assertOpensWebview("https://docs.example/terms/");
    }

    @Test
    public void skipAndStartStoreTheTutorialFlagAndOpenHome() {
        // Both buttons must take the same path. Preferences are cleared at the start of each pass
        // so that the second pass starts without the flag the first pass stored; otherwise that
        // activity would redirect at once.
        for (int button : new int[] {R.id.tvSkip, R.id.btStartChat}) {
            app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().clear().commit();
            // Built with no launch intent, unlike launch(); only the button click should start
            // MatchingActivity here.
            InitialScreenActivity screen = Robolectric.buildActivity(InitialScreenActivity.class).setup().get();
            screen.findViewById(button).performClick();
            assertTrue(app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                    .getBoolean("initial_tutorial_shown", false));
            assertEquals(MatchingActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // isFinishing shows that onboarding removes itself, so back from Home does not return
            // to it.
            assertTrue(screen.isFinishing());
        }

        // Once stored, a launch goes straight to Home; Home's help icon still shows onboarding.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The flag stored by the loop is still set, so this launcher start must redirect and
        // finish without any click.
        InitialScreenActivity again = Robolectric.buildActivity(InitialScreenActivity.class, launch).setup().get();
        assertEquals(MatchingActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        MatchingActivity home = MatchingActivityTest.startHome(true);
        home.findViewById(R.id.ivHelpIcon).performClick();
        // The intent that Home's help icon started is replayed into a new onboarding activity. It
        // must stay open even though the flag is set, so the activity has to tell this intent
        // apart from the launcher's.
        InitialScreenActivity help = Robolectric.buildActivity(InitialScreenActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertFalse(help.isFinishing());
        assertEquals(3, ((ViewPager) help.findViewById(R.id.vpInformation)).getAdapter().getCount());
    }
}
