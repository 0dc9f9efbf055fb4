/*
 * Wraps the app's common server calls as static methods that build form parameters and post them
 * asynchronously through HttpManager. Every request built with params() carries the current
 * account_id read from preferences, and results arrive on the caller's HttpCallback. postData
 * hands the callback only the response's data field instead of the whole body. setCurrentAccount
 * stores a new account id, fetches its subject entity, saves it locally as a User or Org, and then
 * replaces the current activity with MainActivity.
 */
package com.melvozo.teacher.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melvozo.teacher.App;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.config.Constant;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.DeviceUtil;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.main.teacher.model.User;
import com.melvozo.teacher.ui.activity.MainActivity;
import com.melvozo.teacher.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用接口：登录、账户、通知、版本、上传
 */
public class ApiClient {

    /**
     * 请求参数：当前账户 account_id 加上成对给出的键值
     */
    static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        // Put first, so a later pair with the key account_id replaces it; getStudentInfo uses
        // this, e.g. params("account_id", "42") sends 42 instead of the stored id.
        params.put("account_id", String.valueOf(Preferences.getParam(Constant.SP_CUR_ACCOUNT_ID, "")));
        // Keys and values are read in pairs; with an odd count the last key has no value and is
        // dropped, so params("page") sends only account_id.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    static void post(String url, Map<String, String> params, HttpCallback callback) {
        HttpManager.postAsyn(url, callback, params);
    }

    /**
     * 成功时只把返回的 data 交给 onSuccess
     */
    static void postData(String url, Map<String, String> params, final HttpCallback callback) {
        // The wrapper is built from callback, so it shares that callback's page and stops once the
        // page closes.
        post(url, params, new HttpCallback(callback) {
            @Override
            public void onSuccess(String result) {
                // Runs only after HttpCallback.onResponse has accepted the response (non-zero
                // CODE), so the caller's onSuccess receives the data field string rather than the
                // full JSON.
                callback.onSuccess(FastOk.get(result, ApiModel.class).getData());
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }
        });
    }

    public static void login(String account, String pwd, HttpCallback callback) {
        postData(Api.NEW_LOGIN_TEA, params("login_name", account, "login_pwd", pwd), callback);
    }

    /**
     * 记下当前账户（之后的请求都带上它），像主程序的登录一样取回并保存其主体（college 为 User，org 为 Org），
     * 然后进入 MainActivity
     */
    public static void setCurrentAccount(final Context context, final String accountId) {
        // Saved before params() below runs, so the subject-entity request already carries the new
        // account id.
        Preferences.setParam(Constant.SP_CUR_ACCOUNT_ID, accountId);
        // The account's service_id decides below which model the returned data is parsed into.
        final String type = LiteOrmUtil.getCurAccount().getService_id();
        Preferences.setParam("cur_user_type", type);
        postData(Api.GET_SUBJECT_ENTITY, params(), new HttpCallback(context) {
            @Override
            public void onSuccess(String data) {
                // A type other than college or org saves nothing but still opens MainActivity.
                if ("college".equals(type)) {
                    User user = FastOk.get(data, User.class);
                    user.setAuto_login(true);
                    // accountId must be a decimal integer string; otherwise parseInt throws
                    // NumberFormatException.
                    user.setAccount_id(Integer.parseInt(accountId));
                    LiteOrmUtil.saveUser(user);
                } else if ("org".equals(type)) {
                    Org org = FastOk.get(data, Org.class);
                    org.setAuto_login(true);
                    org.setAccount_id(Integer.parseInt(accountId));
                    LiteOrmUtil.saveOrg(org);
                }
                // context must be an Activity, because it is cast to finish the calling screen
                // once MainActivity has been started.
                context.startActivity(new Intent(context, MainActivity.class));
                ((Activity) context).finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Same as setCurrentAccount.
     */
    public static void saveAccountId(Context context, String accountId) {
        setCurrentAccount(context, accountId);
    }

    public static void resetPassword(String phone, String password, String code, HttpCallback callback) {
        post(Api.update_password, params("tel", phone, "password", password, "smsCode", code), callback);
    }

    /**
     * 关注、沟通、浏览人数
     */
    public static void getAttentionNum(HttpCallback callback) {
        postData(Api.teacher_chatnum, params(), callback);
    }

    public static void getStudentInfo(String accountId, HttpCallback callback) {
        post(Api.student_list_only, params("account_id", accountId), callback);
    }

    public static void getAppVersion(HttpCallback callback) {
        // Sends client type "2" and the installed package's versionCode, read through
        // App.getInstance(), so the application must already have been created.
        post(Api.update_version, params("client_type", "2", "version_code", String.valueOf(DeviceUtil.getPackageInfo(App.getInstance()).versionCode)), callback);
    }

    public static void getNotices(String url, String page, HttpCallback callback) {
        post(url, params("page", page), callback);
    }

    public static void deleteNotice(String id, String userId, HttpCallback callback) {
        post(Api.delete_notice, params("id", id, "user_id", userId), callback);
    }

    public static void getPushNotices(HttpCallback callback) {
        post(Api.school_newnotic, params(), callback);
    }

    public static void getSysNotices(HttpCallback callback) {
        post(Api.base_newnotic, params(), callback);
    }

    public static void uploadPhoto(File file, HttpCallback callback) throws IOException {
        // Sends the file as the multipart field user_avator with account_id as the only extra
        // value; it is taken from params(), so it is the stored current account.
        HttpManager.postAsyn2(Api.upload_user_avator, callback, file, "user_avator",
                new HttpManager.Param("account_id", params().get("account_id")));
    }

    /**
     * Same as uploadPhoto.
     */
    public static void upload(File file, HttpCallback callback) throws IOException {
        uploadPhoto(file, callback);
    }
}
