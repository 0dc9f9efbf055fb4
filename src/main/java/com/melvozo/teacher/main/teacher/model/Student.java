/*
 * Holds one student record as mutable fields with plain getters and setters, tagged for the
 * litesuits ORM table "student" and made Parcelable so it can be written into an Android Parcel.
 * writeToParcel and the Parcel constructor form a pair: they write and read the same 28 values in
 * one fixed sequence. CREATOR is how the Android framework reaches that constructor. No accessor
 * checks or changes its value, so nulls and any int pass straight through.
 */
package com.melvozo.teacher.main.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Table;

/**
 * The string "student" names the table the ORM maps this class to, apart from the Java class name,
 * so renaming the class leaves the table name as it is.
 */
@Table("student")
public class Student implements Parcelable {
    /**
     * The order of the field declarations has no effect on the Parcel layout; only the sequence
     * inside writeToParcel and Student(Parcel) fixes it.
     */
    private String area;
    private String area_name;
    private String city;
    private String city_name;
    private int gaokaofen;
    private int id;
    private int num;
    private int login_number;
    private String name;
    private String notice_book_url;
    private String notice_book_urlRealPath;
    private String password;
    private String pic;
    private String picRealPath;
    private String province;
    private String province_name;
    private int school_id;
    private String sex;
    private int status;
    private String subject;
    private String telphone;
    private int total;
    private String user_name;
    private int years;
    private int yugufen;
    private int account_id;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getLogin_timeString() {
        return login_timeString;
    }

    public void setLogin_timeString(String login_timeString) {
        this.login_timeString = login_timeString;
    }

    /**
     * Declared after its accessors, as school_name is; in the parcel sequence it sits between
     * user_name and school_name.
     */
    private String login_timeString;

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    private String school_name;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setGaokaofen(int gaokaofen) {
        this.gaokaofen = gaokaofen;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogin_number(int login_number) {
        this.login_number = login_number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice_book_url(String notice_book_url) {
        this.notice_book_url = notice_book_url;
    }

    public void setNotice_book_urlRealPath(String notice_book_urlRealPath) {
        this.notice_book_urlRealPath = notice_book_urlRealPath;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicRealPath(String picRealPath) {
        this.picRealPath = picRealPath;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public void setYugufen(int yugufen) {
        this.yugufen = yugufen;
    }

    public String getArea() {
        return area;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getGaokaofen() {
        return gaokaofen;
    }

    public int getId() {
        return id;
    }

    public int getLogin_number() {
        return login_number;
    }

    public String getName() {
        return name;
    }

    public String getNotice_book_url() {
        return notice_book_url;
    }

    public String getNotice_book_urlRealPath() {
        return notice_book_urlRealPath;
    }

    public String getPassword() {
        return password;
    }

    public String getPic() {
        return pic;
    }

    public String getPicRealPath() {
        return picRealPath;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public int getSchool_id() {
        return school_id;
    }

    public String getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTelphone() {
        return telphone;
    }

    public int getTotal() {
        return total;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getYears() {
        return years;
    }

    public int getYugufen() {
        return yugufen;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this explicit
     * empty constructor keeps new Student() available; each field starts at null or 0 until a
     * setter runs.
     */
    public Student() {
    }


    @Override
    public int describeContents() {
        // 0 means none of the parceled values is a file descriptor, which is the only case where
        // this flag matters.
        return 0;
    }

    /**
     * Writes each value with no name or tag, so the reader knows a value only by its position.
     * writeString accepts null and readString gives null back. The flags argument is ignored.
     * Example: the fifth value written is gaokaofen as an int, so the fifth read in
     * Student(Parcel) must be readInt into gaokaofen.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area);
        dest.writeString(this.area_name);
        dest.writeString(this.city);
        dest.writeString(this.city_name);
        dest.writeInt(this.gaokaofen);
        dest.writeInt(this.id);
        dest.writeInt(this.num);
        dest.writeInt(this.login_number);
        dest.writeString(this.name);
        dest.writeString(this.notice_book_url);
        dest.writeString(this.notice_book_urlRealPath);
        dest.writeString(this.password);
        dest.writeString(this.pic);
        dest.writeString(this.picRealPath);
        dest.writeString(this.province);
        dest.writeString(this.province_name);
        dest.writeInt(this.school_id);
        dest.writeString(this.sex);
        dest.writeInt(this.status);
        dest.writeString(this.subject);
        dest.writeString(this.telphone);
        dest.writeInt(this.total);
        dest.writeString(this.user_name);
        dest.writeString(this.login_timeString);
        dest.writeString(this.school_name);
        dest.writeInt(this.years);
        dest.writeInt(this.yugufen);
        dest.writeInt(this.account_id);
    }

    /**
     * Mirrors writeToParcel step for step. Adding, removing or moving a value on only one side
     * shifts every later read into the wrong field, or reads a String where an int was written.
     */
    protected Student(Parcel in) {
        this.area = in.readString();
        this.area_name = in.readString();
        this.city = in.readString();
        this.city_name = in.readString();
        this.gaokaofen = in.readInt();
        this.id = in.readInt();
        this.num = in.readInt();
        this.login_number = in.readInt();
        this.name = in.readString();
        this.notice_book_url = in.readString();
        this.notice_book_urlRealPath = in.readString();
        this.password = in.readString();
        this.pic = in.readString();
        this.picRealPath = in.readString();
        this.province = in.readString();
        this.province_name = in.readString();
        this.school_id = in.readInt();
        this.sex = in.readString();
        this.status = in.readInt();
        this.subject = in.readString();
        this.telphone = in.readString();
        this.total = in.readInt();
        this.user_name = in.readString();
        this.login_timeString = in.readString();
        this.school_name = in.readString();
        this.years = in.readInt();
        this.yugufen = in.readInt();
        this.account_id = in.readInt();
    }

    /**
     * Android finds this public static field named CREATOR by reflection when it rebuilds objects
     * from a Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<Student> CREATOR = new Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel source) {
            return new Student(source);
        }

        @Override
        public Student[] newArray(int size) {
            // The array's slots start as null; the framework fills them when it builds typed
            // arrays from a Parcel.
            return new Student[size];
        }
    };
}
