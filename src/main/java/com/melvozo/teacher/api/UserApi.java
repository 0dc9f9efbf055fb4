/*
 * Static wrappers that post feedback text, or a phone number for an SMS code, through ApiClient,
 * each with the current account_id added.
 */
package com.melvozo.teacher.api;

import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.config.Api;

/**
 * 用户接口：反馈、短信验证码
 */
public class UserApi {

    public static void feedback(String content, HttpCallback callback) {
        ApiClient.post(Api.add_feedback, ApiClient.params("content", content), callback);
    }

    public static void sendCode(String phone, HttpCallback callback) {
        ApiClient.post(Api.SMS_CreateCode, ApiClient.params("tel", phone), callback);
    }
}
