/*
 * Static wrappers for student requests. The two list calls post the caller's RequestParams
 * unchanged, so unlike ApiClient.params they add no account_id of their own. The other calls build
 * their parameters through ApiClient.params.
 */
package com.melvozo.teacher.api;

import com.extend.http.RequestParams;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.config.Api;

/**
 * 学生接口
 */
public class StudentApi {

    /**
     * 按类型（params 中的 type）分页的学生列表
     */
    public static void request(RequestParams params, HttpCallback callback) {
        ApiClient.post(Api.student_list_type, params.getParams(), callback);
    }

    /**
     * 群发消息可选的学生（全部、看过我、关注、报名）与群发次数
     */
    public static void loadStudents(RequestParams params, HttpCallback callback) {
        ApiClient.post(Api.student_mass_list, params.getParams(), callback);
    }

    /**
     * The student's id is sent as account_id, replacing the stored current account that params()
     * put there.
     */
    public static void getStudFile(String studentAccountId, HttpCallback callback) {
        ApiClient.post(Api.student_file, ApiClient.params("account_id", studentAccountId), callback);
    }

    public static void markStudent(String type, String studentAccountId, HttpCallback callback) {
        ApiClient.post(Api.student_mark, ApiClient.params("type", type, "account_id", studentAccountId), callback);
    }
}
