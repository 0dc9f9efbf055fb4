/*
 * Parcelable area with a code, a name and a sortLetter. CityIndexAdapter groups rows by the first
 * char of sortLetter, so that field must be non-empty for any City shown there. writeToParcel
 * writes code, name and letter in that order, and the Parcel constructor reads them back the same
 * way.
 */
package com.melvozo.teacher.main.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class City implements Parcelable {

    private String area_code;
    private String area_name;
    private String sortLetter;

    public City() {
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

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area_code);
        dest.writeString(this.area_name);
        dest.writeString(this.sortLetter);
    }

    /**
     * Three readString calls in write order. Because every field is a string, a wrong order would
     * swap values rather than fail.
     */
    protected City(Parcel in) {
        this.area_code = in.readString();
        this.area_name = in.readString();
        this.sortLetter = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
