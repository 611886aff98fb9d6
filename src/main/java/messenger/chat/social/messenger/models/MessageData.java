/*
 * A bean with a public no-argument constructor and a getter and setter for each field. These let
 * DataSnapshot.getValue in ChattingActivity rebuild it, and the property names become the stored
 * keys.
 */
package messenger.chat.social.messenger.models;

/**
 * A chat message as stored under {roomid}/{chatid}. type 0 is a text message held in data;
 * readstatus is 1 once sent and 2 once the other side has read it. timestamp2 and timestamp are
 * the send time in milliseconds, the first as the sender's clock gave it and the second as stored
 * with the message.
 */
public class MessageData {
    private String uuid;
    private String roomid;
    private String chatid;
    private String data;
    private int type;
    private int readstatus;
    private long timestamp;
    private long timestamp2;

    /**
     * Required by getValue(MessageData.class); removing it would make reading messages fail.
     */
    public MessageData() {
    }

    /**
     * Here timestamp comes before timestamp2, while AppCatalog.formatTime takes them the other way
     * round. ChattingActivity passes the same time for both.
     */
    public MessageData(String uuid, String roomid, String chatid, String data, int type, int readstatus, long timestamp, long timestamp2) {
        this.uuid = uuid;
        this.roomid = roomid;
        this.chatid = chatid;
        this.data = data;
        this.type = type;
        this.readstatus = readstatus;
        this.timestamp = timestamp;
        this.timestamp2 = timestamp2;
    }

    /**
     * Renaming any getter or setter changes the database key it maps to, so existing stored
     * messages would no longer fill that field.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getChatid() {
        return chatid;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReadstatus() {
        return readstatus;
    }

    public void setReadstatus(int readstatus) {
        this.readstatus = readstatus;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp2() {
        return timestamp2;
    }

    public void setTimestamp2(long timestamp2) {
        this.timestamp2 = timestamp2;
    }
}
