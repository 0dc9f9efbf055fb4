/*
 * Defines a message type tagged "qxb:liveInviteMsg" and flagged counted, carrying the ChatRoom
 * being invited to. On the wire it is the JSON of that ChatRoom, written by encode and read by the
 * byte[] constructor. Between components it travels as a Parcel through writeToParcel and CREATOR.
 * Each pair has to agree on its format.
 */
package com.melvozo.teacher.rong.msg;

import android.os.Parcel;

import com.extend.util.JsonUtils;
import com.melvozo.teacher.ui.model.ChatRoom;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "qxb:liveInviteMsg", flag = MessageTag.ISCOUNTED)
public class LiveInviteMsg extends MessageContent {

    private ChatRoom chatRoom;
    private final String UTF_8 = "UTF-8";

    protected LiveInviteMsg(Parcel in) {
        // Uses ChatRoom's class loader to read back the one parcelable written by writeToParcel.
        this.chatRoom = in.readParcelable(ChatRoom.class.getClassLoader());
    }

    public LiveInviteMsg(ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }


    /**
     * Parses the bytes as UTF-8 JSON straight into a ChatRoom; if the charset is unsupported,
     * chatRoom stays null.
     */
    public LiveInviteMsg(byte[] data) {
        try {
            String jsonStr = new String(data, UTF_8);
            this.chatRoom = JsonUtils.fromJson(jsonStr, ChatRoom.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // The payload is the bare ChatRoom JSON, which is the form the byte[] constructor expects.
        return JsonUtils.toJson(this.chatRoom).getBytes();
    }

    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    public void setChatRoom(ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the ChatRoom, so the Parcel constructor reads exactly one parcelable.
        dest.writeParcelable(this.chatRoom, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveInviteMsg> CREATOR = new Creator<LiveInviteMsg>() {
        @Override
        public LiveInviteMsg createFromParcel(Parcel source) {
            return new LiveInviteMsg(source);
        }

        @Override
        public LiveInviteMsg[] newArray(int size) {
            return new LiveInviteMsg[size];
        }
    };
}
