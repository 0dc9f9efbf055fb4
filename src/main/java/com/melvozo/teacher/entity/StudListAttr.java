package com.melvozo.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.melvozo.teacher.constant.StudentListType;

/**
 * 学生筛选条件：left/width 分数区间，top/label 文理科，icon/url 省份代码和名称，type 留学意向，color 高考年份
 */
public class StudListAttr implements Parcelable {

    private String left;
    private String width;
    private String top;
    private String label;
    private String icon;
    private String url;
    private StudentListType type;
    private String color;

    public StudListAttr() {
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public StudentListType getType() {
        return type;
    }

    public void setType(StudentListType type) {
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.left);
        dest.writeString(this.width);
        dest.writeString(this.top);
        dest.writeString(this.label);
        dest.writeString(this.icon);
        dest.writeString(this.url);
        dest.writeString(this.type == null ? null : this.type.name());
        dest.writeString(this.color);
    }

    protected StudListAttr(Parcel in) {
        this.left = in.readString();
        this.width = in.readString();
        this.top = in.readString();
        this.label = in.readString();
        this.icon = in.readString();
        this.url = in.readString();
        String type = in.readString();
        this.type = type == null ? null : StudentListType.valueOf(type);
        this.color = in.readString();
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
