/*
 * Holds one question entry with its counters, display order, school id, tags and title, and
 * carries it across Android components as a Parcelable. writeToParcel writes the six int fields
 * first and then the two strings. The Parcel constructor reads them back in that same order, and
 * CREATOR uses it to rebuild instances.
 */
package com.melvozo.teacher.main.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CollegeQuestion implements Parcelable{
    /**
     * Holds the simple class name, "CollegeQuestion".
     */
    public static final String TAG = CollegeQuestion.class.getSimpleName();

    private int good_num;
    private int id;
    private int neg_num;
    private int scan_num;
    private int school_id;
    private int show_order;
    private String tags;
    private String title;

    public int getGood_num() {
        return good_num;
    }

    public void setGood_num(int good_num) {
        this.good_num = good_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNeg_num() {
        return neg_num;
    }

    public void setNeg_num(int neg_num) {
        this.neg_num = neg_num;
    }

    public int getScan_num() {
        return scan_num;
    }

    public void setScan_num(int scan_num) {
        this.scan_num = scan_num;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public int getShow_order() {
        return show_order;
    }

    public void setShow_order(int show_order) {
        this.show_order = show_order;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
        dest.writeInt(this.good_num);
        dest.writeInt(this.id);
        dest.writeInt(this.neg_num);
        dest.writeInt(this.scan_num);
        dest.writeInt(this.school_id);
        dest.writeInt(this.show_order);
        dest.writeString(this.tags);
        dest.writeString(this.title);
    }

    /**
     * Empty constructor for filling a question through its setters.
     */
    public CollegeQuestion() {
    }

    /**
     * Mirrors writeToParcel: six readInt calls and then two readString calls, in declaration
     * order.
     */
    protected CollegeQuestion(Parcel in) {
        this.good_num = in.readInt();
        this.id = in.readInt();
        this.neg_num = in.readInt();
        this.scan_num = in.readInt();
        this.school_id = in.readInt();
        this.show_order = in.readInt();
        this.tags = in.readString();
        this.title = in.readString();
    }

    /**
     * Android finds this public static CREATOR field to unparcel questions. newArray only
     * allocates an array of null slots.
     */
    public static final Parcelable.Creator<CollegeQuestion> CREATOR = new Parcelable.Creator<CollegeQuestion>() {
        @Override
        public CollegeQuestion createFromParcel(Parcel source) {
            return new CollegeQuestion(source);
        }

        @Override
        public CollegeQuestion[] newArray(int size) {
            return new CollegeQuestion[size];
        }
    };
}
