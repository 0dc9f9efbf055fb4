/*
 * Resolves the current account from the cur_account_id preference, caching the Account and
 * reloading it through LiteOrmUtil when the cached id no longer matches. The id getters all go
 * through getAccount. Name, token, school id and province come from the first locally stored
 * UserInfo or User row via AppInitializer.query, with an empty, zero or default value when no row
 * is stored.
 */
package com.melvozo.teacher.util;

import android.content.Context;

import com.melvozo.teacher.app.AppInitializer;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.main.teacher.model.User;
import com.melvozo.teacher.ui.model.Province;

import java.util.List;

/**
 * 当前登录的账户 (cur_account_id) 及其本地保存的用户信息
 */
public class UserSession {

    private static Account account;

    public static Account getAccount() {
        String id = (String) Preferences.getParam("cur_account_id", "");
        // Reloads when nothing is cached or the stored id has changed, for example after switching
        // accounts. If the reload gives null, getAccountId and the other getters that dereference
        // the account throw NullPointerException, so check with LoginChecker first.
        if (account == null || !String.valueOf(account.getId()).equals(id)) {
            account = LiteOrmUtil.getCurAccount();
        }
        return account;
    }

    /**
     * 账户资料修改后重新读取
     */
    public static void refresh(Context context) {
        // Clearing the cached account makes the next getAccount reload it from the database.
        account = null;
    }

    public static String getAccountId() {
        return String.valueOf(getAccount().getId());
    }

    public static String getItemId() {
        return String.valueOf(getAccount().getAccount_id());
    }

    /** college、org、art_teacher、recruitstaff、abroadadviser */
    public static String getUserType() {
        return getAccount().getService_id();
    }

    /** 即时通讯的用户 id */
    public static String getUserId() {
        return getAccountId();
    }

    public static int getTeacherId() {
        return getAccount().getId();
    }

    /**
     * 本地保存的该类用户信息
     */
    public static <T> T getUserInfo(Class<T> cla) {
        List<T> list = AppInitializer.query(cla);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static String getUserName() {
        UserInfo user = getUserInfo(UserInfo.class);
        return user == null ? "" : user.getName();
    }

    public static String getToken() {
        User user = getUserInfo(User.class);
        return user == null ? "" : user.getTonken();
    }

    public static int getSchoolId() {
        User user = getUserInfo(User.class);
        return user == null ? 0 : user.getS_g_id();
    }

    /**
     * 用户所在省份；没有时为编码为空的“全国”
     */
    public static Province getCurrentProvince() {
        User user = getUserInfo(User.class);
        Province province = new Province();
        // A missing user or code gives an empty code, and a missing name gives 全国, so callers
        // always get a non-null Province.
        province.setArea_code(user == null || user.getProvince_code() == null ? "" : user.getProvince_code());
        province.setArea_name(user == null || user.getProvince_name() == null ? "全国" : user.getProvince_name());
        return province;
    }
}
