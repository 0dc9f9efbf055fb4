/*
 * Parcelable model of a live room that holds eight strings, three ints and three longs behind
 * plain getters and setters. writeToParcel and the protected Parcel constructor must handle the
 * fields in exactly the same order. CREATOR is the public static field Android looks up to rebuild
 * instances from a parcel.
 */
package com.melvozo.teacher.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间
 */
public class ChatRoom implements Parcelable {

    private int id;
    private String name;
    private String intro;
    private String coverImgRealPath;
    private String group_name;
    private String item_name;
    private String service_id;
    private String assistant_name;
    private String reason;
    private int status;
    private int live_count;
    private long create_time;
    private long live_start_time;
    private long live_end_time;

    /**
     * Leaves the ints and longs at 0 and the strings null until setters fill them.
     */
    public ChatRoom() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCoverImgRealPath() {
        return coverImgRealPath;
    }

    public void setCoverImgRealPath(String coverImgRealPath) {
        this.coverImgRealPath = coverImgRealPath;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getAssistant_name() {
        return assistant_name;
    }

    public void setAssistant_name(String assistant_name) {
        this.assistant_name = assistant_name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLive_count() {
        return live_count;
    }

    public void setLive_count(int live_count) {
        this.live_count = live_count;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getLive_start_time() {
        return live_start_time;
    }

    public void setLive_start_time(long live_start_time) {
        this.live_start_time = live_start_time;
    }

    public long getLive_end_time() {
        return live_end_time;
    }

    public void setLive_end_time(long live_end_time) {
        this.live_end_time = live_end_time;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, then the eight strings, then status and live_count, then the three longs.
     * Parcel.writeString accepts null, so an unset string comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.intro);
        dest.writeString(this.coverImgRealPath);
        dest.writeString(this.group_name);
        dest.writeString(this.item_name);
        dest.writeString(this.service_id);
        dest.writeString(this.assistant_name);
        dest.writeString(this.reason);
        // status and live_count are both ints, so if the reader took them in the other order their
        // values would swap with no error.
        dest.writeInt(this.status);
        dest.writeInt(this.live_count);
        dest.writeLong(this.create_time);
        dest.writeLong(this.live_start_time);
        dest.writeLong(this.live_end_time);
    }

    /**
     * Mirrors writeToParcel field by field. A new field must go at the same position in both
     * methods, or every later value is read from the wrong place.
     */
    protected ChatRoom(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.intro = in.readString();
        this.coverImgRealPath = in.readString();
        this.group_name = in.readString();
        this.item_name = in.readString();
        this.service_id = in.readString();
        this.assistant_name = in.readString();
        this.reason = in.readString();
        this.status = in.readInt();
        this.live_count = in.readInt();
        this.create_time = in.readLong();
        this.live_start_time = in.readLong();
        this.live_end_time = in.readLong();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of the
     * requested size with null entries.
     */
    public static final Creator<ChatRoom> CREATOR = new Creator<ChatRoom>() {
        @Override
        public ChatRoom createFromParcel(Parcel source) {
            return new ChatRoom(source);
        }

        @Override
        public ChatRoom[] newArray(int size) {
            return new ChatRoom[size];
        }
    };
}
