/*
 * Static wrapper for the mass-messaging request; it posts teacher_id through ApiClient along with
 * the current account_id.
 */
package com.melvozo.teacher.api;

import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.config.Api;

/**
 * 群发消息接口
 */
public class MessageApi {

    /**
     * 群发前向老师手机发送验证码
     */
    public static void notifyMessage(String teacherId, HttpCallback callback) {
        ApiClient.post(Api.message_notify, ApiClient.params("teacher_id", teacherId), callback);
    }
}
