/*
 * Holds a received push message's title, type, content and description, and carries it between
 * components as a Parcelable. writeToParcel writes the four fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order. The two methods must always
 * change together, or fields are read into the wrong slots. CREATOR is the hook Android uses to
 * rebuild instances from a Parcel.
 */
package com.melvozo.teacher.ui.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接收推送
 */
public class PushMessage implements Parcelable {

    private String msg_title;
    private int msg_type;
    private String msg_content;
    private String msg_describe;

    public static final String TAG = "PushMessage";

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getMsg_describe() {
        return msg_describe;
    }

    public void setMsg_describe(String msg_describe) {
        this.msg_describe = msg_describe;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the message holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is title, type, content, describe; the reading constructor must keep
        // exactly this order.
        dest.writeString(this.msg_title);
        dest.writeInt(this.msg_type);
        dest.writeString(this.msg_content);
        dest.writeString(this.msg_describe);
    }

    /**
     * This no-argument constructor leaves every field at its default, to be filled through the
     * setters.
     */
    public PushMessage() {
    }

    protected PushMessage(Parcel in) {
        this.msg_title = in.readString();
        this.msg_type = in.readInt();
        this.msg_content = in.readString();
        this.msg_describe = in.readString();
    }
}
