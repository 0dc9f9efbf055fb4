/*
 * Caches students by account id in a static map and runs at most one server fetch per id at a
 * time. A cached student returns at once. Otherwise the call starts a request and returns null,
 * and the callback later gets the first student in the response, which is also cached.
 */
package com.melvozo.teacher.util;

import com.melvozo.teacher.api.ApiClient;
import com.melvozo.teacher.callback.PositionCallback;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.ui.model.Student;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 按学生账户 id 取学生信息：已取过的直接返回，否则向服务器取回后回调
 */
public class StudentHelper {

    private static final Map<String, Student> students = new HashMap<>();
    private static final Set<String> loading = new HashSet<>();

    public static Student getStudent(final String accountId, final PositionCallback callback) {
        Student student = students.get(accountId);
        // Skips the request when the student is cached, when the id is null, or when add reports
        // the id is already loading. Repeat calls made during a fetch therefore return null, and
        // only the first caller's callback fires.
        if (student != null || accountId == null || !loading.add(accountId)) {
            return student;
        }
        ApiClient.getStudentInfo(accountId, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The id is removed on both success and failure, so a later call can retry.
                loading.remove(accountId);
                List<Student> list = ResultUtils.parseList(json, Student.class);
                if (list.isEmpty()) return;
                students.put(accountId, list.get(0));
                if (callback != null) callback.update(list.get(0));
            }

            @Override
            public void onFailure(String msg) {
                loading.remove(accountId);
            }
        });
        return null;
    }
}
