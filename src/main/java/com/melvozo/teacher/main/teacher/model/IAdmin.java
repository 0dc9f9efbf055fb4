/*
 * Describes the account data the app reads for the current user, whatever concrete type stores it.
 * UserManager returns it for both the "college" and "org" user types. Apart from getters, only the
 * token and the auto-login flag can be changed through it.
 */
package com.melvozo.teacher.main.teacher.model;

public interface IAdmin {
    String getAddress();

    long getCreate_time();

    String getCreate_user();

    String getDepartment();

    String getDuty();

    /**
     * Org answers these two from its group id and group name.
     */
    int getS_g_id();
    String getS_g_name();

    int getId();

    String getName();

    String getPhone();

    int getStatus();

    boolean isAuto_login();

    int getAccount_id();

    String getEmail();

    String getGroup_code();

    String getId_num();

    String getProfile();

    String getRemark();

    int getShow_order();

    String getCreate_user_name();

    int getNum();

    String getLogin_addr();

    int getLogin_number();

    String getLogin_ip();

    long getLogin_time();

    String getPassword();

    String getPic();

    String getPicRealPath();

    String getTonken();

    void setTonken(String token);

    int getTotal();

    String getUser_name();

    int getUser_type();

    String getOnline_time();

    String getCreate_timeString();

    String getLogin_timeString();

    String getProvince_code();

    String getProvince_name();

    void setAuto_login(boolean autoLogin);

}
