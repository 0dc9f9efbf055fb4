/*
 * Parcelable pair of strings passed between screens for a private chat. writeToParcel and the
 * Parcel constructor must keep the same field order, key then value.
 */
package com.melvozo.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 私聊页参数：key 为标题（学生名），value 为会话对象 id
 */
public class ChatPrivateAttr implements Parcelable {

    private String key;
    private String value;

    public ChatPrivateAttr() {
    }

    public ChatPrivateAttr(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    /**
     * Reads in the order writeToParcel writes. Both fields are strings, so swapping the two reads
     * would exchange title and id without any error.
     */
    protected ChatPrivateAttr(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    /**
     * The platform uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<ChatPrivateAttr> CREATOR = new Creator<ChatPrivateAttr>() {
        @Override
        public ChatPrivateAttr createFromParcel(Parcel source) {
            return new ChatPrivateAttr(source);
        }

        @Override
        public ChatPrivateAttr[] newArray(int size) {
            return new ChatPrivateAttr[size];
        }
    };
}
