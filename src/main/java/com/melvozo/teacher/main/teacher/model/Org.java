/*
 * Holds an organisation account that LiteOrm stores in the "org" table, and exposes it through
 * IAdmin so callers can treat it like other account types. Its group id and group name answer
 * IAdmin's S_g accessors, and IAdmin members with no matching field return null or 0.
 * writeToParcel and the Parcel constructor move nineteen fields in one shared order. tonken and
 * photoRealPath are left out, so after unparcelling they are null.
 */
package com.melvozo.teacher.main.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Table;
import com.melvozo.teacher.main.common.model.BaseUser;

/**
 * LiteOrm maps this class to the table named "org".
 */
@Table("org")
public class Org extends BaseUser implements IAdmin, Parcelable {

    private int account_id;
    private String address;
    private long create_time;
    private String create_user;
    private String department;
    private String duty;
    private String email;
    private String group_code;
    private int group_id;
    private String group_name;
    private int id;
    private String id_num;
    private String name;
    private String phone;
    private String profile;
    private String remark;
    private int show_order;
    private int status;
    private boolean auto_login;
    /**
     * Token reached through IAdmin's getTonken and setTonken; it is not written to a Parcel.
     */
    private String tonken;
    /**
     * Picture path reachable only through getPhotoRealPath, since IAdmin's getPicRealPath returns
     * null for Org. It is not written to a Parcel.
     */
    private String photoRealPath;

    /**
     * Reads in the exact order writeToParcel writes, which differs from the field declarations:
     * create_user comes first, and account_id, address and create_time come last. Follow
     * writeToParcel, not the field list, when adding a field.
     */
    protected Org(Parcel in) {
        create_user = in.readString();
        department = in.readString();
        duty = in.readString();
        email = in.readString();
        group_code = in.readString();
        group_id = in.readInt();
        group_name = in.readString();
        id = in.readInt();
        id_num = in.readString();
        name = in.readString();
        phone = in.readString();
        profile = in.readString();
        remark = in.readString();
        show_order = in.readInt();
        status = in.readInt();
        // auto_login travels as one byte, and any non-zero byte reads as true, matching the 1 or 0
        // written.
        auto_login = in.readByte() != 0;
        account_id = in.readInt();
        address = in.readString();
        create_time = in.readLong();
    }

    /**
     * Android finds this public static CREATOR field to rebuild an Org. newArray only allocates
     * null slots.
     */
    public static final Creator<Org> CREATOR = new Creator<Org>() {
        @Override
        public Org createFromParcel(Parcel in) {
            return new Org(in);
        }

        @Override
        public Org[] newArray(int size) {
            return new Org[size];
        }
    };

    public void setAddress(String address) {
        this.address = address;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    /**
     * Returns the same value as getS_g_name.
     */
    public String getGroup_name() {
        return group_name;
    }

    public String getPhotoRealPath() {
        return photoRealPath;
    }

    public void setPhotoRealPath(String photoRealPath) {
        this.photoRealPath = photoRealPath;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_num(String id_num) {
        this.id_num = id_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShow_order(int show_order) {
        this.show_order = show_order;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setAuto_login(boolean auto_login) {
        this.auto_login = auto_login;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    /**
     * Empty constructor for creating an Org and filling it through its setters.
     */
    public Org() {
    }

    /**
     * IAdmin's S_g name maps to this organisation's group name.
     */
    @Override
    public String getS_g_name() {
        return group_name;
    }

    @Override
    public long getCreate_time() {
        return create_time;
    }

    @Override
    public String getCreate_user() {
        return create_user;
    }

    @Override
    public String getDepartment() {
        return department;
    }

    @Override
    public String getDuty() {
        return duty;
    }

    /**
     * IAdmin's S_g id maps to group_id.
     */
    @Override
    public int getS_g_id() {
        return group_id;
    }

    @Override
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

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isAuto_login() {
        return auto_login;
    }

    @Override
    public int getAccount_id() {
        return account_id;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getGroup_code() {
        return group_code;
    }

    @Override
    public String getId_num() {
        return id_num;
    }

    @Override
    public String getProfile() {
        return profile;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public int getShow_order() {
        return show_order;
    }

    @Override
    public String getAddress() {
        return address;
    }

    /**
     * Org has no creator name, so this getter, like the other IAdmin getters below with no backing
     * field, returns null or 0. For example, getLogin_time gives 0 and getPassword gives null.
     */
    @Override
    public String getCreate_user_name() {
        return null;
    }

    @Override
    public int getNum() {
        return 0;
    }

    @Override
    public String getLogin_addr() {
        return null;
    }

    @Override
    public int getLogin_number() {
        return 0;
    }

    @Override
    public String getLogin_ip() {
        return null;
    }

    @Override
    public long getLogin_time() {
        return 0;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getPic() {
        return null;
    }

    /**
     * Returns null even when photoRealPath holds a path, so callers wanting an Org's picture need
     * getPhotoRealPath.
     */
    @Override
    public String getPicRealPath() {
        return null;
    }

    @Override
    public String getTonken() {
        return tonken;
    }

    @Override
    public int getTotal() {
        return 0;
    }

    @Override
    public String getUser_name() {
        return null;
    }

    @Override
    public int getUser_type() {
        return 0;
    }

    @Override
    public String getOnline_time() {
        return null;
    }

    @Override
    public String getCreate_timeString() {
        return null;
    }

    @Override
    public String getLogin_timeString() {
        return null;
    }

    @Override
    public String getProvince_code() {
        return null;
    }

    @Override
    public String getProvince_name() {
        return null;
    }

    @Override
    public void setTonken(String token) {
        this.tonken = token;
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
        dest.writeString(create_user);
        dest.writeString(department);
        dest.writeString(duty);
        dest.writeString(email);
        dest.writeString(group_code);
        dest.writeInt(group_id);
        dest.writeString(group_name);
        dest.writeInt(id);
        dest.writeString(id_num);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(profile);
        dest.writeString(remark);
        dest.writeInt(show_order);
        dest.writeInt(status);
        // The boolean is written as byte 1 or 0 to pair with readByte in the Parcel constructor.
        dest.writeByte((byte) (auto_login ? 1 : 0));
        dest.writeInt(account_id);
        dest.writeString(address);
        // create_time is written last as a long and is read last with readLong.
        dest.writeLong(create_time);
    }
}
