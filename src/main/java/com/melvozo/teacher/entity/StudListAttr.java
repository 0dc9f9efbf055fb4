/*
 * Student filter criteria carried between screens as a Parcelable. Seven fields travel as plain
 * strings. The StudentListType enum travels as its constant name, and a null type is written as a
 * null string. The Parcel constructor reads the fields back in exactly the order writeToParcel
 * writes them, so a new field must be added at the same position in both methods.
 */
package com.melvozo.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.melvozo.teacher.constant.StudentListType;

/**
 * 学生筛选条件：minScore/maxScore 分数区间，scienceKey/scienceName 文理科，provinceCode/provinceName 省份代码和名称，type 留学意向，year 高考年份
 */
public class StudListAttr implements Parcelable {

    /**
     * Scores are kept as strings, so any numeric parsing or comparison is left to whoever reads
     * them.
     */
    private String minScore;
    private String maxScore;
    private String scienceKey;
    private String scienceName;
    private String provinceCode;
    private String provinceName;
    private StudentListType type;
    private String year;

    public StudListAttr() {
    }

    public String getMinScore() {
        return minScore;
    }

    public void setMinScore(String minScore) {
        this.minScore = minScore;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public String getScienceKey() {
        return scienceKey;
    }

    public void setScienceKey(String scienceKey) {
        this.scienceKey = scienceKey;
    }

    public String getScienceName() {
        return scienceName;
    }

    public void setScienceName(String scienceName) {
        this.scienceName = scienceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public StudentListType getType() {
        return type;
    }

    public void setType(StudentListType type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.minScore);
        dest.writeString(this.maxScore);
        dest.writeString(this.scienceKey);
        dest.writeString(this.scienceName);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        // Writing name() ties the stored value to the constant's identifier rather than its
        // position. A null type stays null, so an unset type round-trips unchanged.
        dest.writeString(this.type == null ? null : this.type.name());
        dest.writeString(this.year);
    }

    protected StudListAttr(Parcel in) {
        this.minScore = in.readString();
        this.maxScore = in.readString();
        this.scienceKey = in.readString();
        this.scienceName = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        // This local String shadows the field of the same name, which is why the field is assigned
        // through this.type.
        String type = in.readString();
        // The null check is needed because valueOf(null) throws NullPointerException. A name that
        // matches no StudentListType constant makes valueOf throw IllegalArgumentException.
        this.type = type == null ? null : StudentListType.valueOf(type);
        this.year = in.readString();
    }

    public static final Creator<StudListAttr> CREATOR = new Creator<StudListAttr>() {
        @Override
        public StudListAttr createFromParcel(Parcel source) {
            return new StudListAttr(source);
        }

        @Override
        public StudListAttr[] newArray(int size) {
            return new StudListAttr[size];
        }
    };
}
