/*
 * Binds one database room to a list. A value listener registered in onCreate rebuilds the whole
 * message list on every change, and onDestroy removes it. Sending pushes a new child under the
 * room and relies on that listener to show it. Next closes the screen with RESULT_OK.
 */
package messenger.chat.social.messenger.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import messenger.chat.social.messenger.adapters.ChatAdapter;
import messenger.chat.social.messenger.models.MessageData;
import messenger.chat.social.messenger.models.References;

import stranger.chat.live.video.chat.random.messenger.R;

/**
 * The text chat of one room. MatchingActivity starts it with the user's uuid and the room_id; the
 * room's messages under {room_id}/{chatid} are listed with ChatAdapter, which marks the other
 * side's messages read. Next returns RESULT_OK so that MatchingActivity starts a new match.
 */
public class ChattingActivity extends AppCompatActivity {
    private String uuid;
    private String roomId;
    private DatabaseReference roomRef;
    private ValueEventListener messagesListener;
    /**
     * Handed to ChatAdapter. The listener refills this same list in place, so assigning a new list
     * here would leave the adapter showing stale data.
     */
    private final ArrayList<MessageData> messages = new ArrayList<>();
    private ChatAdapter adapter;
    private RecyclerView recyclerView;
    private EditText messageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);

        uuid = getIntent().getStringExtra("uuid");
        roomId = getIntent().getStringExtra("room_id");

        recyclerView = findViewById(R.id.chatRecyclerView);
        messageInput = findViewById(R.id.chatMessageInput);
        Button sendButton = findViewById(R.id.chatSendButton);
        Button nextButton = findViewById(R.id.chatNextButton);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // stackFromEnd fills the list from the bottom, so a short chat sits next to the input
        // rather than at the top.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatAdapter(messages, this, uuid);
        recyclerView.setAdapter(adapter);

        roomRef = References.getDbRef().child(roomId);
        // addValueEventListener returns the listener, which is kept so that onDestroy can remove
        // exactly this one.
        messagesListener = roomRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each callback carries the full room snapshot, so the list is cleared and
                // refilled. With 50 stored messages, one new message re-reads all 51.
                messages.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    MessageData message = child.getValue(MessageData.class);
                    if (message != null) {
                        messages.add(message);
                    }
                }
                adapter.notifyDataSetChanged();
                if (!messages.isEmpty()) {
                    // Only when the list is not empty: with zero messages the last position would
                    // be -1.
                    recyclerView.scrollToPosition(messages.size() - 1);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("ChattingActivity", "messages of room " + roomId + " cancelled");
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setResult must come before finish for the caller to receive RESULT_OK. Leaving
                // by Back gives the default RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void sendMessage() {
        String text = messageInput.getText().toString().trim();
        // Input made only of whitespace trims to empty and sends nothing.
        if (text.length() == 0) {
            return;
        }
        // push creates the child key locally, so it can be stored in the message as chatid before
        // the write reaches the server.
        DatabaseReference messageRef = roomRef.push();
        long now = System.currentTimeMillis();
        // The arguments, in order, are the sender uuid, the room, the chatid, the text, type 0 and
        // readstatus 1. The same time goes into both timestamp and timestamp2.
        messageRef.setValue(new MessageData(uuid, roomId, messageRef.getKey(), text, 0, 1, now, now));
        messageInput.setText("");
    }

    @Override
    protected void onDestroy() {
        if (roomRef != null && messagesListener != null) {
            roomRef.removeEventListener(messagesListener);
        }
        super.onDestroy();
    }
}
