/*
 * Holds one account record that extends BaseUser and implements IAdmin, mapped by the litesuits
 * ORM to table "user" and made Parcelable for use in an Android Parcel. The overridden getters map
 * this class's own fields onto the inherited contract. getS_g_id and getS_g_name answer with
 * school_id and school_name, while the email, group code, id number, profile, remark and
 * show-order getters return a fixed null or 0. writeToParcel and User(Parcel) write and read one
 * fixed sequence of values, and CREATOR is the framework's entry point into that constructor.
 */
package com.melvozo.teacher.main.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Table;
import com.melvozo.teacher.main.common.model.BaseUser;

/**
 * Maps to its own table, "user", which is apart from the "student" table of the Student model.
 */
@Table("user")
public class User extends BaseUser implements IAdmin, Parcelable {

    private int id;

    private String department;

    private String duty;

    private int user_type;

    /**
     * create_time is a long and create_timeString is a separate string. Nothing in this class
     * derives one from the other, so code that changes one must keep the other in step itself.
     */
    private long create_time;

    private String create_user;

    private int school_id;

    private String name;

    private String phone;

    private int status;

    private String create_user_name;

    private int num;

    private String login_addr;

    private String login_ip;

    /**
     * login_time and login_timeString are likewise independent; setting one leaves the other
     * untouched.
     */
    private long login_time;

    private int login_number;

    private String password;

    private String pic;

    private String picRealPath;

    private String school_name;

    /**
     * The spelling tonken is shared by the overriding setter, so it must match the supertype's
     * method name.
     */
    private String tonken;

    private String user_name;

    private String online_time;

    private String create_timeString;

    private String login_timeString;

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    private String province_name;

    private String province_code;
    private boolean auto_login;

    public void setId(int id) {
        this.id = id;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public void setLogin_addr(String login_addr) {
        this.login_addr = login_addr;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    public void setLogin_time(long login_time) {
        this.login_time = login_time;
    }

    public void setLogin_number(int login_number) {
        this.login_number = login_number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicRealPath(String picRealPath) {
        this.picRealPath = picRealPath;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Overrides an inherited setter, so code that holds only the supertype still writes this field
     * through it.
     */
    @Override
    public void setTonken(String tonken) {
        this.tonken = tonken;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    @Override
    public void setAuto_login(boolean auto_login) {
        this.auto_login = auto_login;
    }

    @Override
    public String getS_g_name() {
        // The same school_name value is also returned by getSchool_name, so both getters always
        // agree.
        return school_name;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getCreate_user() {
        return create_user;
    }

    public String getDepartment() {
        return department;
    }

    public String getDuty() {
        return duty;
    }

    @Override
    public int getS_g_id() {
        // Returns school_id, pairing with getS_g_name, which returns school_name.
        return school_id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public boolean isAuto_login() {
        return auto_login;
    }


    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    private int account_id;

    @Override
    public String getEmail() {
        // This class keeps no email field, so the result is null whatever the state, and callers
        // using the supertype must handle null; the overrides down to getShow_order, which returns
        // 0, follow the same pattern.
        return null;
    }

    @Override
    public String getGroup_code() {
        return null;
    }

    @Override
    public String getId_num() {
        return null;
    }

    @Override
    public String getProfile() {
        return null;
    }

    @Override
    public String getRemark() {
        return null;
    }

    @Override
    public int getShow_order() {
        return 0;
    }

    public String getAddress() {
        return null;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public int getNum() {
        return num;
    }

    public String getLogin_addr() {
        return login_addr;
    }

    public int getLogin_number() {
        return login_number;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    public long getLogin_time() {
        return login_time;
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

    public String getTonken() {
        return tonken;
    }

    public int getTotal() {
        return total;
    }

    private int total;

    public String getUser_name() {
        return user_name;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getOnline_time() {
        return online_time;
    }

    public String getCreate_timeString() {
        return create_timeString;
    }

    public void setCreate_timeString(String create_timeString) {
        this.create_timeString = create_timeString;
    }

    public String getLogin_timeString() {
        return login_timeString;
    }

    public void setLogin_timeString(String login_timeString) {
        this.login_timeString = login_timeString;
    }


    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this keeps new
     * User() available with fields at null, 0 or false.
     */
    public User() {
    }


    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parceled values.
        return 0;
    }

    /**
     * Uses the same positional scheme as Student but its own order, starting with create_time as a
     * long. The two timestamps are written with writeLong, and reading either with readInt would
     * misalign everything read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.create_time);
        dest.writeString(this.create_user);
        dest.writeString(this.create_user_name);
        dest.writeInt(this.id);
        dest.writeInt(this.num);
        dest.writeString(this.login_addr);
        dest.writeString(this.login_ip);
        dest.writeInt(this.login_number);
        dest.writeLong(this.login_time);
        dest.writeString(this.name);
        dest.writeString(this.password);
        dest.writeString(this.phone);
        dest.writeString(this.pic);
        dest.writeString(this.picRealPath);
        dest.writeInt(this.school_id);
        dest.writeString(this.school_name);
        dest.writeInt(this.status);
        dest.writeString(this.tonken);
        dest.writeInt(this.total);
        dest.writeString(this.user_name);
        dest.writeInt(this.user_type);
        // A Parcel here carries the boolean as one byte: true is written as 1 and false as 0.
        dest.writeByte(this.auto_login ? (byte) 1 : (byte) 0);
        dest.writeString(this.online_time);
        dest.writeInt(this.account_id);
        dest.writeString(this.create_timeString);
        dest.writeString(this.department);
        dest.writeString(this.duty);
        dest.writeString(this.login_timeString);
        dest.writeString(this.province_code);
        dest.writeString(this.province_name);
    }

    /**
     * Must read in exactly the order writeToParcel wrote. Example: the 22nd value written is the
     * auto_login byte, so readByte must be the 22nd read, after the user_type int and before the
     * online_time string.
     */
    protected User(Parcel in) {
        this.create_time = in.readLong();
        this.create_user = in.readString();
        this.create_user_name = in.readString();
        this.id = in.readInt();
        this.num = in.readInt();
        this.login_addr = in.readString();
        this.login_ip = in.readString();
        this.login_number = in.readInt();
        this.login_time = in.readLong();
        this.name = in.readString();
        this.password = in.readString();
        this.phone = in.readString();
        this.pic = in.readString();
        this.picRealPath = in.readString();
        this.school_id = in.readInt();
        this.school_name = in.readString();
        this.status = in.readInt();
        this.tonken = in.readString();
        this.total = in.readInt();
        this.user_name = in.readString();
        this.user_type = in.readInt();
        // Any nonzero byte becomes true, so the 1 written for true comes back as true and 0 comes
        // back as false.
        this.auto_login = in.readByte() != 0;
        this.online_time = in.readString();
        this.account_id = in.readInt();
        this.create_timeString = in.readString();
        this.department = in.readString();
        this.duty = in.readString();
        this.login_timeString = in.readString();
        this.province_code = in.readString();
        this.province_name = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by reflection when it rebuilds a User from a
     * Parcel; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
