/*
 * Holds one student's profile as plain mutable fields with getters and setters, and lets Android
 * move that record between components through a Parcel. writeToParcel writes all 29 instance
 * fields in a fixed sequence, and the protected Parcel constructor reads them back in exactly that
 * sequence. CREATOR calls that constructor when the framework rebuilds an instance, and it also
 * builds typed arrays. Parcel data carries no field names, so any field that is added, removed or
 * moved must be changed in both methods at the same spot.
 */
package com.melvozo.teacher.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生档案
 */
public class StudFileDetail implements Parcelable {

    private String area;
    private String area_name;
    private String address;
    private String baominghao;
    private String city;
    private String city_name;
    private String name;
    private String pic;
    private String picRealPath;
    private String province;
    private String province_name;
    private String reg_timeString;
    private String subject;
    private String telphone;
    /**
     * Written first in the Parcel, ahead of every String field, so the reader must also begin with
     * readInt.
     */
    private int account_id;
    private String sex;
    private int years;
    private int gaokaofen;
    private int yugufen;
    private String login_addr;
    private String login_ip;
    private String login_timeString;
    private String noticeRealPath;
    private String ticketno;
    private String tonken;
    // 0表示文科 1表示理科    缺省 未设置
    private int student_type;
    private int highschool_id;
    private String highschool_name;
    private String stu_name;

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public int getHighschool_id() {
        return highschool_id;
    }

    public void setHighschool_id(int highschool_id) {
        this.highschool_id = highschool_id;
    }

    public String getHighschool_name() {
        return highschool_name;
    }

    public void setHighschool_name(String highschool_name) {
        this.highschool_name = highschool_name;
    }

    public int getStudent_type() {
        return student_type;
    }

    public void setStudent_type(int student_type) {
        this.student_type = student_type;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public int getGaokaofen() {
        return gaokaofen;
    }

    public void setGaokaofen(int gaokaofen) {
        this.gaokaofen = gaokaofen;
    }

    public int getYugufen() {
        return yugufen;
    }

    public void setYugufen(int yugufen) {
        this.yugufen = yugufen;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getBaominghao() {
        return baominghao;
    }

    public void setBaominghao(String baominghao) {
        this.baominghao = baominghao;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getLogin_addr() {
        return login_addr;
    }

    public void setLogin_addr(String login_addr) {
        this.login_addr = login_addr;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    public String getLogin_timeString() {
        return login_timeString;
    }

    public void setLogin_timeString(String login_timeString) {
        this.login_timeString = login_timeString;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoticeRealPath() {
        return noticeRealPath;
    }

    public void setNoticeRealPath(String noticeRealPath) {
        this.noticeRealPath = noticeRealPath;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicRealPath() {
        return picRealPath;
    }

    public void setPicRealPath(String picRealPath) {
        this.picRealPath = picRealPath;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getReg_timeString() {
        return reg_timeString;
    }

    public void setReg_timeString(String reg_timeString) {
        this.reg_timeString = reg_timeString;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getTicketno() {
        return ticketno;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }

    public String getTonken() {
        return tonken;
    }

    public void setTonken(String tonken) {
        this.tonken = tonken;
    }

    /**
     * Leaves every String field null and every int field 0, so an empty record can be built and
     * then filled through the setters.
     */
    public StudFileDetail() {
    }

    /**
     * Returning 0 declares that the written data holds no file descriptors, which is true because
     * only ints and Strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored because the layout is the same in every case.
     * Parcel.writeString accepts null and readString gives null back, so a field that was never
     * set comes back as null rather than as an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the layout: account_id as an int, then 21 Strings from sex through
        // tonken, then five ints from gaokaofen through highschool_id, then highschool_name and
        // stu_name.
        dest.writeInt(this.account_id);
        dest.writeString(this.sex);
        dest.writeString(this.address);
        dest.writeString(this.area);
        dest.writeString(this.area_name);
        dest.writeString(this.baominghao);
        dest.writeString(this.city);
        dest.writeString(this.city_name);
        dest.writeString(this.login_addr);
        dest.writeString(this.login_ip);
        dest.writeString(this.login_timeString);
        dest.writeString(this.name);
        dest.writeString(this.noticeRealPath);
        dest.writeString(this.pic);
        dest.writeString(this.picRealPath);
        dest.writeString(this.province);
        dest.writeString(this.province_name);
        dest.writeString(this.reg_timeString);
        dest.writeString(this.subject);
        dest.writeString(this.telphone);
        dest.writeString(this.ticketno);
        dest.writeString(this.tonken);
        // Five ints follow one another here, so swapping any two of them on only one side raises
        // no error and silently exchanges values. For example, gaokaofen would be read into
        // yugufen.
        dest.writeInt(this.gaokaofen);
        dest.writeInt(this.yugufen);
        dest.writeInt(this.years);
        dest.writeInt(this.student_type);
        dest.writeInt(this.highschool_id);
        // highschool_name and stu_name come last. Any new field is easiest to add after them, with
        // a matching read at the end of the constructor.
        dest.writeString(this.highschool_name);
        dest.writeString(this.stu_name);
    }

    /**
     * Must mirror writeToParcel call for call. If one read is skipped or uses the wrong type,
     * every later field takes bytes meant for its neighbour. The constructor is protected, so
     * outside code rebuilds instances through CREATOR.
     */
    protected StudFileDetail(Parcel in) {
        // The first value is the int account_id, matching the first write.
        this.account_id = in.readInt();
        this.sex = in.readString();
        this.address = in.readString();
        this.area = in.readString();
        this.area_name = in.readString();
        this.baominghao = in.readString();
        this.city = in.readString();
        this.city_name = in.readString();
        this.login_addr = in.readString();
        this.login_ip = in.readString();
        this.login_timeString = in.readString();
        this.name = in.readString();
        this.noticeRealPath = in.readString();
        this.pic = in.readString();
        this.picRealPath = in.readString();
        this.province = in.readString();
        this.province_name = in.readString();
        this.reg_timeString = in.readString();
        this.subject = in.readString();
        this.telphone = in.readString();
        this.ticketno = in.readString();
        this.tonken = in.readString();
        // Reads the five trailing ints in their written order: gaokaofen, yugufen, years,
        // student_type, highschool_id.
        this.gaokaofen = in.readInt();
        this.yugufen = in.readInt();
        this.years = in.readInt();
        this.student_type = in.readInt();
        this.highschool_id = in.readInt();
        this.highschool_name = in.readString();
        this.stu_name = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it unmarshals the type.
     * Without it, reading a StudFileDetail from a Parcel fails.
     */
    public static final Creator<StudFileDetail> CREATOR = new Creator<StudFileDetail>() {
        @Override
        public StudFileDetail createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which consumes the fields in written
            // order.
            return new StudFileDetail(source);
        }

        @Override
        public StudFileDetail[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The framework fills
            // them one by one.
            return new StudFileDetail[size];
        }
    };
}
