/*
 * Carries a user's picture, name, phone, department, school name and tag, and is Parcelable so it
 * can be passed between components. writeToParcel writes all six strings, and the Parcel
 * constructor reads them back in the same order. CREATOR rebuilds instances from a Parcel.
 */
package com.melvozo.teacher.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserModel implements Parcelable {

    private String pic;
    private String user_name;
    private String phone;
    private String department;
    private String school_name;
    private String tag;

    public UserModel() {
    }

    /**
     * pic and tag have setters but no getters here; their values leave the object only through
     * writeToParcel.
     */
    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor exactly; adding a field
        // on one side only shifts every later value.
        dest.writeString(this.pic);
        dest.writeString(this.user_name);
        dest.writeString(this.phone);
        dest.writeString(this.department);
        dest.writeString(this.school_name);
        dest.writeString(this.tag);
    }

    protected UserModel(Parcel in) {
        this.pic = in.readString();
        this.user_name = in.readString();
        this.phone = in.readString();
        this.department = in.readString();
        this.school_name = in.readString();
        this.tag = in.readString();
    }

    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}
