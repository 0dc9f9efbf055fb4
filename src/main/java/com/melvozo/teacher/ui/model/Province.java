/*
 * Pairs an area code with an area name and makes the pair Parcelable so it can travel in an Intent
 * or Bundle. writeToParcel and the Parcel constructor handle the two strings in the same order,
 * code then name, and CREATOR rebuilds instances.
 */
package com.melvozo.teacher.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Province implements Parcelable {

    private String area_code;
    private String area_name;

    public Province() {
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area_code);
        dest.writeString(this.area_name);
    }

    /**
     * Read order must match writeToParcel. UserSession.getCurrentProvince builds instances through
     * the public constructor and setters instead.
     */
    protected Province(Parcel in) {
        this.area_code = in.readString();
        this.area_name = in.readString();
    }

    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel source) {
            return new Province(source);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };
}
