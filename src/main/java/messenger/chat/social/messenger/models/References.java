/*
 * Returns the root of the default FirebaseDatabase on every call. ChattingActivity treats each
 * child of that root as one room.
 */
package messenger.chat.social.messenger.models;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The database reference under which chat rooms keep their messages, as {room_id}/{chatid}.
 */
public class References {
    public static DatabaseReference getDbRef() {
        return FirebaseDatabase.getInstance().getReference();
    }
}
