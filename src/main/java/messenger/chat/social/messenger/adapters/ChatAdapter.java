/*
 * Shows chat messages as bubbles and picks the sender's or the other party's layout by comparing
 * each message's uuid with currentUuid. Binding a message from anyone else sets its readstatus to
 * 2 in the database, under its room id and then its chat id. A message sent by the current user
 * shows a read mark once its own readstatus is 2. Only type 0 messages get their text bound, and
 * errors during binding are logged rather than thrown.
 */
package messenger.chat.social.messenger.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import messenger.chat.social.messenger.helper.AppCatalog;
import messenger.chat.social.messenger.helper.ChatTextStampView;
import messenger.chat.social.messenger.models.MessageData;
import messenger.chat.social.messenger.models.References;

import stranger.chat.live.video.chat.random.messenger.R;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
    private Context context;
    private ArrayList<MessageData> messages;
    private String currentUuid;

    public ChatAdapter(ArrayList<MessageData> messages, Context context,String currentUuid) {
        this.messages = messages;
        this.context = context;
        this.currentUuid=currentUuid;
        Color.parseColor("#000000");
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means an own message and type 0 means someone else's. If either uuid is missing,
        // the message counts as own: currentUuid "a" with uuid "b" gives 0, while a null uuid
        // gives 1.
        if (currentUuid != null && messages != null && messages.get(position).getUuid()!=null) {
            return currentUuid.equals(messages.get(position).getUuid()) ? 1 : 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(ChatViewHolder chatViewHolder, final int position) {
        try {
            final MessageData messageData = this.messages.get(position);
            // A message from anyone else is treated as seen as soon as it is bound. This runs on
            // every bind, including rebinds after scrolling.
            if (messageData != null && !currentUuid.equals(messages.get(position).getUuid())) {
               final DatabaseReference msgref= References.getDbRef().child(messageData.getRoomid()).child(messageData.getChatid());
                msgref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The existence check keeps the write from creating a fresh node for a
                        // message that is no longer stored.
                        if (dataSnapshot.exists()) {
                            msgref.child("readstatus").setValue(2);
                        }
                    }
                });
            }

            if (messageData != null && this.messages != null && messageData.getType() == 0) {
                chatViewHolder.messageLayout.setVisibility(View.VISIBLE);
                chatViewHolder.imageView.setVisibility(View.GONE);

                if (currentUuid.equals(messages.get(position).getUuid())) {
                    // The last bind argument is the read flag, set only when readstatus is 2. The
                    // one before it marks the message as sent by the current user.
                    if(messageData.getReadstatus()==2) {
                        chatViewHolder.messageView.bind(context, messageData.getData(), AppCatalog.formatTime(messageData.getTimestamp2(), messageData.getTimestamp()),true,true);

                    }else{
                        chatViewHolder.messageView.bind(context, messageData.getData(), AppCatalog.formatTime(messageData.getTimestamp2(), messageData.getTimestamp()),true,false);
                    }
                } else {
                    chatViewHolder.messageView.bind(context, messageData.getData(), AppCatalog.formatTime(messageData.getTimestamp2(), messageData.getTimestamp()),false,false);
                }

            } else if (messageData != null) {
                // Other types have no text to bind, so a recycled row's text block is hidden.
                chatViewHolder.messageLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("Chat Adapter", "error in chat adapter in bind view holder", e);
        }
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            // The view type is turned into a layout resource id by reusing i: 0 gives item_other
            // and 1 gives item_user.
            if (i == 0) {
                i = R.layout.item_other;
                Color.parseColor("#000000");
            } else if (i != 1) {
                i = -1;
            } else {
                i = R.layout.item_user;
                Color.parseColor("#ffffff");
            }
            view = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false);
            return new ChatViewHolder(view);
        } catch (Exception e) {
            Log.e("Chat Adapter Error", "error inflating the message data", e);
            return new ChatViewHolder(view);
        }
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {

        ChatTextStampView messageView;
        RelativeLayout messageLayout;
        ImageView imageView;

        ChatViewHolder(View itemView) {
            super(itemView);

            try {
                // If a layout lacks these ids, the fields stay null. The later bind then throws
                // inside onBindViewHolder's try and is logged there.
                this.messageView = (ChatTextStampView) itemView.findViewById(R.id.message);

                this.messageLayout = (RelativeLayout) itemView.findViewById(R.id.rel_message);

                this.imageView=itemView.findViewById(R.id.image);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
