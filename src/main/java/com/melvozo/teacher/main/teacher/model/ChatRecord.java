/*
 * Holds one chat message record, with sender and receiver ids, names and types, message type,
 * content, timestamps and status, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move all nineteen fields in one fixed order, and
 * CREATOR rebuilds instances through that constructor, so the two lists must always change
 * together. The setters and getters are plain field accessors with no checks.
 */
package com.melvozo.teacher.main.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatRecord implements Parcelable{
    private String channeltype;//": "1",
    private String content;//": "测试测测试测试",
    private String contentRealPath;//": "测试测测试测试",
    /**
     * Held as a long because the sample value in the comment exceeds the int range.
     */
    private long createtime;//": 1488875054000,
    /**
     * Kept independently of createtime; nothing in this class keeps the two in step.
     */
    private String createtimeString;//": 1488875054000,
    private int f_id;//": 31,
    private String f_name;
    private int f_type;//": 0,
    private String fromuserid;
    private int id;//": 41,
    private String msgtype;//": "RC:TxtMsg",
    private long receivetime;//": 1488875057865,
    /**
     * Like createtimeString, this is not derived from receivetime here and must be set on its own.
     */
    private String receivetimeString;//": 1488875057865,
    private int status;//": 32,
    private int t_id;//": 32,
    private String t_name;
    private int t_type;//": 0,
    private int total;//": 1,
    private String touserid;

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentRealPath(String contentRealPath) {
        this.contentRealPath = contentRealPath;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setCreatetimeString(String createtimeString) {
        this.createtimeString = createtimeString;
    }

    public void setF_id(int f_id) {
        this.f_id = f_id;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public void setF_type(int f_type) {
        this.f_type = f_type;
    }

    public void setFromuserid(String fromuserid) {
        this.fromuserid = fromuserid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public void setReceivetime(long receivetime) {
        this.receivetime = receivetime;
    }

    public void setReceivetimeString(String receivetimeString) {
        this.receivetimeString = receivetimeString;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public void setT_type(int t_type) {
        this.t_type = t_type;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public String getContent() {
        return content;
    }

    public String getContentRealPath() {
        return contentRealPath;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getCreatetimeString() {
        return createtimeString;
    }

    public int getF_id() {
        return f_id;
    }

    public String getF_name() {
        return f_name;
    }

    public int getF_type() {
        return f_type;
    }

    public String getFromuserid() {
        return fromuserid;
    }

    public int getId() {
        return id;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public long getReceivetime() {
        return receivetime;
    }

    public String getReceivetimeString() {
        return receivetimeString;
    }

    public int getStatus() {
        return status;
    }

    public int getT_id() {
        return t_id;
    }

    public String getT_name() {
        return t_name;
    }

    public int getT_type() {
        return t_type;
    }

    public int getTotal() {
        return total;
    }

    public String getTouserid() {
        return touserid;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channeltype);
        dest.writeString(this.content);
        dest.writeString(this.contentRealPath);
        // Both time fields go out with writeLong and are read with readLong. Pairing a long write
        // with an int read would misalign everything after it.
        dest.writeLong(this.createtime);
        dest.writeString(this.createtimeString);
        dest.writeInt(this.f_id);
        dest.writeString(this.f_name);
        dest.writeInt(this.f_type);
        dest.writeString(this.fromuserid);
        dest.writeInt(this.id);
        dest.writeString(this.msgtype);
        dest.writeLong(this.receivetime);
        dest.writeString(this.receivetimeString);
        dest.writeInt(this.status);
        dest.writeInt(this.t_id);
        dest.writeString(this.t_name);
        dest.writeInt(this.t_type);
        dest.writeInt(this.total);
        dest.writeString(this.touserid);
    }

    /**
     * Empty constructor for building a record field by field through the setters.
     */
    public ChatRecord() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them, starting with channeltype
     * and ending with touserid. It is protected, so outside code unparcels through CREATOR.
     */
    protected ChatRecord(Parcel in) {
        this.channeltype = in.readString();
        this.content = in.readString();
        this.contentRealPath = in.readString();
        this.createtime = in.readLong();
        this.createtimeString = in.readString();
        this.f_id = in.readInt();
        this.f_name = in.readString();
        this.f_type = in.readInt();
        this.fromuserid = in.readString();
        this.id = in.readInt();
        this.msgtype = in.readString();
        this.receivetime = in.readLong();
        this.receivetimeString = in.readString();
        this.status = in.readInt();
        this.t_id = in.readInt();
        this.t_name = in.readString();
        this.t_type = in.readInt();
        this.total = in.readInt();
        this.touserid = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild a ChatRecord from a Parcel.
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<ChatRecord> CREATOR = new Creator<ChatRecord>() {
        @Override
        public ChatRecord createFromParcel(Parcel source) {
            return new ChatRecord(source);
        }

        @Override
        public ChatRecord[] newArray(int size) {
            // Only allocates a typed array of the requested size; its elements start out null.
            return new ChatRecord[size];
        }
    };
}
