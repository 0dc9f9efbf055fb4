/*
 * Parcelable holding a title and an integer type, passed between screens. The title is written as
 * a string and the type as an int, and the Parcel constructor reads them back in that order.
 */
package com.melvozo.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgAttr implements Parcelable {

    private String title;
    /**
     * Stays 0 when the no-argument constructor is used and setType is never called.
     */
    private int type;

    public MsgAttr() {
    }

    public MsgAttr(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.type);
    }

    /**
     * The order must match writeToParcel: readString for the title first, then readInt. Any
     * mismatch misreads the bytes.
     */
    protected MsgAttr(Parcel in) {
        this.title = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<MsgAttr> CREATOR = new Creator<MsgAttr>() {
        @Override
        public MsgAttr createFromParcel(Parcel source) {
            return new MsgAttr(source);
        }

        @Override
        public MsgAttr[] newArray(int size) {
            return new MsgAttr[size];
        }
    };
}
