/*
 * Stores one reply's text, creation time and author account id as a LiteOrm row in table
 * reply_info, and passes it between Android components as a Parcelable. The two-argument
 * constructor stamps the current session's account id. The Parcel constructor restores the three
 * fields in the same order that writeToParcel wrote them.
 */
package com.melvozo.teacher.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Table;
import com.melvozo.teacher.util.UserSession;

@Table("reply_info")
public class ReplyInfo extends BaseModel implements  Parcelable{
    public static final String TAG = "ReplyInfo";
    private String content;
    private long createTime;
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public ReplyInfo() {
        super();
    }

    public ReplyInfo(String content, long createTime) {
        super();
        this.content = content;
        this.createTime = createTime;
        // The author comes from UserSession at construction time, not from a parameter, so the
        // reply is tied to whoever is logged in when it is created.
        accountId = UserSession.getAccountId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags ) {
        // The order content, createTime, accountId must match the reads in ReplyInfo(Parcel);
        // changing one side alone shifts every later value.
        dest.writeString(content);
        dest.writeLong(createTime);
        dest.writeString(accountId);
    }

    public static final Parcelable.Creator<ReplyInfo> CREATOR = new Creator<ReplyInfo>() {
        @Override
        public ReplyInfo createFromParcel(Parcel source) {
            return new ReplyInfo(source);
        }

        @Override
        public ReplyInfo[] newArray(int size) {
            return new ReplyInfo[size];
        }
    };

    /**
     * The inherited key is neither written nor read, so an unparcelled copy keeps key at its
     * default of 0.
     */
    protected ReplyInfo(Parcel in) {
        this.content = in.readString();
        this.createTime = in.readLong();
        this.accountId = in.readString();
    }
}
