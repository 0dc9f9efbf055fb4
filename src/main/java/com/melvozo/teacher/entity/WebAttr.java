/*
 * Parcelable title, URL and summary passed between screens. All three are strings and none is
 * checked, so any of them may be null after a round trip through a Parcel.
 */
package com.melvozo.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WebAttr implements Parcelable {

    private String title;
    private String url;
    private String summary;

    /**
     * This is the only public constructor, so values are filled in through the setters.
     */
    public WebAttr() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.summary);
    }

    /**
     * Reads title, url and summary in the order writeToParcel writes them. Because all three are
     * strings, a wrong order would not fail but would swap values.
     */
    protected WebAttr(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.summary = in.readString();
    }

    public static final Creator<WebAttr> CREATOR = new Creator<WebAttr>() {
        @Override
        public WebAttr createFromParcel(Parcel source) {
            return new WebAttr(source);
        }

        @Override
        public WebAttr[] newArray(int size) {
            return new WebAttr[size];
        }
    };
}
