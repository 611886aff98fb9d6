/*
 * Drives ChattingActivity against the Firebase Realtime Database under Robolectric: openRoom wipes
 * the database, posts one message from each side to the room and opens the chat as the user ME.
 * post and stored write and read the room directly and shown reads a rendered row, so each test
 * can compare the database with the list. Every database round trip is followed by idle, so
 * listeners have run before the assertions.
 */
package messenger.chat.social.messenger;

import static messenger.chat.social.messenger.MatchingActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import messenger.chat.social.messenger.activities.ChattingActivity;
import messenger.chat.social.messenger.models.MessageData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stranger.chat.live.video.chat.random.messenger.R;

/** The chat of one room, as MatchingActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChattingActivityTest {

    private static final String ME = "me-uid";
    private static final String ROOM = "room-7";

    private ChattingActivity chat;
    private String theirs;

    /**
     * Uses the push key as the message's chat id, so a test can match a stored message to the key
     * returned here; readstatus is 2 for the user's own opening message and 1 for the other
     * side's.
     */
    private static String post(String uuid, String text, int readstatus) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(ROOM).push();
        ref.setValue(new MessageData(uuid, ROOM, ref.getKey(), text, 0, readstatus, 1000L, 1000L));
        return ref.getKey();
    }

    private static List<MessageData> stored() {
        List<MessageData> out = new ArrayList<>();
        // A single-value read of the room; children arrive in push-key order, which follows
        // posting order, so index 1 is the second message posted.
        FirebaseDatabase.getInstance().getReference(ROOM).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    out.add(child.getValue(MessageData.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener runs on the main looper; idling before returning is what fills out, which
        // would otherwise come back empty.
        idle();
        return out;
    }

    /** The text (0) or the time stamp (1) shown in a row's bubble. */
    private String shown(int position, int line) {
        RecyclerView list = chat.findViewById(R.id.chatRecyclerView);
        ViewGroup bubble = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.message);
        return ((TextView) bubble.getChildAt(line)).getText().toString();
    }

    @Before
    public void openRoom() {
        // Clears the whole database, not only ROOM, so nothing from an earlier test remains.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        post(ME, "hello", 2);
        theirs = post("other-uid", "hi there", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class)
                .putExtra("uuid", ME).putExtra("room_id", ROOM);
        // setup runs create through resume, and the idle after it lets pending database callbacks
        // run before a test looks at the list.
        chat = Robolectric.buildActivity(ChattingActivity.class, intent).setup().get();
        idle();
    }

    @Test
    public void showsTheRoomAndMarksTheOtherSideRead() {
        RecyclerView list = chat.findViewById(R.id.chatRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // View type 1 is the user's own message and 0 the other side's.
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(0, list.getAdapter().getItemViewType(1));
        assertEquals("hello", shown(0, 0));
        assertEquals("hi there", shown(1, 0));
        // The own message with readstatus 2 ends with two check marks; the other side's message
        // shows none.
        assertTrue(shown(0, 1).endsWith("\u2713\u2713"));
        assertFalse(shown(1, 1).contains("\u2713"));

        List<MessageData> messages = stored();
        // Opening the chat rewrote the other side's message, found by its key, from readstatus 1
        // to 2.
        assertEquals(theirs, messages.get(1).getChatid());
        assertEquals(2, messages.get(1).getReadstatus());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowHidesTheTextForAMessageOfAnotherType() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(ROOM).push();
        ref.setValue(new MessageData("other-uid", ROOM, ref.getKey(), "img", 1, 1, 2000L, 2000L));
        idle();
        RecyclerView list = chat.findViewById(R.id.chatRecyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A row of view type 0 is bound to position 1 and then to position 2; both are from
        // other-uid and share the view type, as a recycled row would, so the second bind must hide
        // the text container the first one showed.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.rel_message).getVisibility());
        adapter.bindViewHolder(row, 2);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.rel_message).getVisibility());
    }

    @Test
    public void sendsWhatTheUserTypesButNotABlank() {
        EditText input = chat.findViewById(R.id.chatMessageInput);
        // Three spaces count as blank: after the click the room still holds only the two messages
        // from openRoom.
        input.setText("   ");
        chat.findViewById(R.id.chatSendButton).performClick();
        idle();
        assertEquals(2, stored().size());

        input.setText(" how are you? ");
        chat.findViewById(R.id.chatSendButton).performClick();
        idle();
        List<MessageData> messages = stored();
        assertEquals(3, messages.size());
        MessageData sent = messages.get(2);
        assertEquals(ME, sent.getUuid());
        assertEquals(ROOM, sent.getRoomid());
        // The text is stored trimmed with readstatus 1, and its row shows a single check mark
        // because it is unread.
        assertEquals("how are you?", sent.getData());
        assertEquals(1, sent.getReadstatus());
        assertEquals("", input.getText().toString());
        assertEquals("how are you?", shown(2, 0));
        assertTrue(shown(2, 1).endsWith(" \u2713"));
    }

    @Test
    public void nextReturnsOkForARematch() {
        // Next finishes the chat with RESULT_OK, which the caller reads as a request to match
        // again.
        chat.findViewById(R.id.chatNextButton).performClick();
        assertTrue(chat.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chat).getResultCode());
    }
}
