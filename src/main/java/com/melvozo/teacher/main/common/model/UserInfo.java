/*
 * Logged-in user mapped to the user_info table and passed as a Parcelable, together with its list
 * of Account objects. writeToParcel writes the int id, five strings and then the account list as a
 * typed list. The Parcel constructor reads them in the same order and rebuilds the list with
 * Account.CREATOR, so each Account goes through its own parcel methods.
 */
package com.melvozo.teacher.main.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.litesuits.orm.db.annotation.Table;
import java.util.List;

/**
 * 登录返回的用户，accountList 为其名下的账户
 */
@Table("user_info")
public class UserInfo extends BaseUser implements Parcelable {

    private int id;
    private String phone;
    private String name;
    private String login_name;
    /**
     * Has a setter but no getter; the value is still written to and read from the Parcel.
     */
    private String login_pwd;
    private String photoRealPath;
    private List<Account> accountList;

    public UserInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
    }

    public String getPhotoRealPath() {
        return photoRealPath;
    }

    public void setPhotoRealPath(String photoRealPath) {
        this.photoRealPath = photoRealPath;
    }

    public List<Account> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<Account> accountList) {
        this.accountList = accountList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeString(this.login_name);
        dest.writeString(this.login_pwd);
        dest.writeString(this.photoRealPath);
        // writeTypedList writes each Account without its class name, so the reader must supply
        // Account.CREATOR. A null list is written as length -1.
        dest.writeTypedList(this.accountList);
    }

    protected UserInfo(Parcel in) {
        this.id = in.readInt();
        this.phone = in.readString();
        this.name = in.readString();
        this.login_name = in.readString();
        this.login_pwd = in.readString();
        this.photoRealPath = in.readString();
        // createTypedArrayList returns null when the written length was -1, so a null accountList
        // comes back null and an empty list comes back empty.
        this.accountList = in.createTypedArrayList(Account.CREATOR);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
