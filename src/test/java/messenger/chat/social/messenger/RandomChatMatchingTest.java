/*
 * Tests for MatchingActivity's random text-chat matching, driven through Home and the Firebase
 * database. Tapping the text-chat container shows a "Matching" progress dialog and records a
 * "match" command, which commands() reads back. Ten seconds without a room records "exit" and
 * shows a toast, and cancelling records "exit" at once. A room written under
 * person_states/{uid}/room starts ChattingActivity for a result, and an OK result starts a new
 * match with its own timeout. Time passes only through the paused main looper's virtual clock, so
 * the timeouts are checked exactly and without real waiting.
 */
package messenger.chat.social.messenger;

import static messenger.chat.social.messenger.MatchingActivityTest.commands;
import static messenger.chat.social.messenger.MatchingActivityTest.idle;
import static messenger.chat.social.messenger.MatchingActivityTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;
import java.util.List;

import messenger.chat.social.messenger.activities.ChattingActivity;
import messenger.chat.social.messenger.activities.MatchingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stranger.chat.live.video.chat.random.messenger.R;

/** Matching through commands/{uid}, the search dialog, its timeout and cancel, the room and the rematch. */
@RunWith(RobolectricTestRunner.class)
public class RandomChatMatchingTest {

    /**
     * Compared exactly against the toast text, so any wording change in the app must be made here
     * too.
     */
    private static final String NO_USERS =
            "Oops! No one is up for the random chat, we will notify you as soon as user comes online.";

    /**
     * Assumes there is a network; without one the offline test shows that no dialog appears. The
     * dialog is returned so that callers can check when it closes.
     */
    private static ProgressDialog startMatching(MatchingActivity home) {
        home.findViewById(R.id.textChatContainer).performClick();
        idle();
        ProgressDialog search = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(search.isShowing());
        // A ProgressDialog is an AlertDialog, so its shadow can be cast to ShadowAlertDialog to
        // read the title.
        assertEquals("Matching", ((ShadowAlertDialog) shadowOf(search)).getTitle().toString());
        return search;
    }

    /**
     * Advances the virtual clock of the paused main looper and runs every delayed post that falls
     * due; nothing actually sleeps.
     */
    private static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Writes the room where the app's listener reads it, under the signed-in uid, as the matching
     * server would. idle() then delivers the change to the listener.
     */
    private static void serverOpensRoom(String room) {
        FirebaseDatabase.getInstance()
                .getReference("person_states/" + FirebaseAuth.getInstance().getUid() + "/room").setValue(room);
        idle();
    }

    @Test
    public void noMatchWithinTenSecondsExitsAndTellsTheUser() {
        MatchingActivity home = startHome(true);
        ProgressDialog search = startMatching(home);
        assertEquals(List.of("match"), commands());

        // Nothing has happened after 9 seconds, but "exit" appears at 10, which pins the timeout
        // to ten seconds.
        waitSeconds(9);
        assertEquals(List.of("match"), commands());
        waitSeconds(1);
        assertEquals(List.of("match", "exit"), commands());
        assertEquals(NO_USERS, ShadowToast.getTextOfLatestToast());
        assertFalse(search.isShowing());
    }

    @Test
    public void cancelExitsAndStopsTheTimeout() {
        MatchingActivity home = startHome(true);
        ProgressDialog search = startMatching(home);
        // In this dialog the positive button is the cancel action.
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(search.isShowing());
        assertEquals(List.of("match", "exit"), commands());

        // Eleven seconds after the cancel there is no second "exit" and no toast, so cancelling
        // must also remove the pending timeout.
        waitSeconds(11);
        assertEquals(List.of("match", "exit"), commands());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roomOpensTheChatAndItsNextStartsARematch() {
        MatchingActivity home = startHome(true);
        ProgressDialog search = startMatching(home);
        serverOpensRoom("room-42");

        IntentForResult chat = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ChattingActivity.class.getName(), chat.intent.getComponent().getClassName());
        // The activity's result handling is keyed on this request code, so the two must stay
        // equal.
        assertEquals(777, chat.requestCode);
        assertEquals(FirebaseAuth.getInstance().getUid(), chat.intent.getStringExtra("uuid"));
        assertEquals("room-42", chat.intent.getStringExtra("room_id"));
        assertFalse(search.isShowing());
        // The match removes the timeout, so no "exit" and no "no one is up" toast follow it.
        waitSeconds(11);
        assertEquals("a matched user is not told no one is up", List.of("match"), commands());

        // A cancelled chat result starts no rematch: the command list is unchanged.
        shadowOf(home).receiveResult(chat.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(List.of("match"), commands());

        // An OK result with a data intent sends a second "match" and shows a new dialog, whose own
        // ten-second timeout then records "exit".
        shadowOf(home).receiveResult(chat.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(List.of("match", "match"), commands());
        ProgressDialog rematch = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(rematch.isShowing());
        waitSeconds(10);
        assertEquals(List.of("match", "match", "exit"), commands());
    }

    @Test
    public void blankRoomOpensNoChat() {
        MatchingActivity home = startHome(true);
        startMatching(home);
        // A room that is only whitespace counts as no room, so no chat is started.
        serverOpensRoom("   ");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void offlineSaysNoInternetInsteadOfSearching() {
        MatchingActivity home = startHome(true);
        // A null active network is how the app sees being offline; it must toast instead of
        // searching.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.findViewById(R.id.textChatContainer).performClick();
        idle();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
