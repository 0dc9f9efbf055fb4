/*
 * Account record mapped to the account table through the litesuits ORM annotation and passed
 * between components as a Parcelable. It holds two int ids, a service id, a subject type, a
 * subject name and a phone number. writeToParcel writes the two ints first and then the four
 * strings, and the Parcel constructor reads them back in that same order.
 */
package com.melvozo.teacher.main.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.litesuits.orm.db.annotation.Table;

/**
 * 登录用户名下的一个账户（college、org 等）
 */
@Table("account")
public class Account extends BaseUser implements Parcelable {

    /**
     * Kept separate from account_id. Both are ints and default to 0 when never set.
     */
    private int id;
    private int account_id;
    private String service_id;
    private String subject_type;
    private String subject_name;
    private String phone;

    /**
     * Lets an instance be built empty and filled through the setters, since the Parcel constructor
     * is protected.
     */
    public Account() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getSubject_type() {
        return subject_type;
    }

    public void setSubject_type(String subject_type) {
        this.subject_type = subject_type;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.account_id);
        dest.writeString(this.service_id);
        dest.writeString(this.subject_type);
        dest.writeString(this.subject_name);
        dest.writeString(this.phone);
    }

    /**
     * Must read in the exact order writeToParcel writes: two readInt calls, then four readString
     * calls. Moving one read shifts every field after it.
     */
    protected Account(Parcel in) {
        this.id = in.readInt();
        this.account_id = in.readInt();
        this.service_id = in.readString();
        this.subject_type = in.readString();
        this.subject_name = in.readString();
        this.phone = in.readString();
    }

    /**
     * Also used by UserInfo to rebuild its account list from a Parcel.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
