/*
 * Looks up a Student by account_id in the local database and, when none is stored, requests
 * students from Api.student_list_only. The fetched students are saved to the database, and the
 * optional IRefresh is then told to reload.
 */
package com.melvozo.teacher.common.util.sys;

import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.listener.IRefresh;
import com.melvozo.teacher.main.teacher.model.Student;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIMUtil {
    public static Student getStudentByPhones(String account_id, final IRefresh refresh) {
        Student student = LiteOrmUtil.getStudentByPhone(account_id);
        // A stored student is returned at once with no network call.
        if (student == null) {
            Map<String, String> params = new HashMap<>();
            params.put("account_id", account_id);
            HttpManager.postAsyn(Api.student_list_only, new HttpManager.StringCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                }

                @Override
                public void onResponse(String response) {
                    AppLoggerUtils.e(response.toString());
                    ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                    // Students are saved only when the response carries data; on failure nothing
                    // is saved and refresh is not called.
                    if (apiModel.getData() != null) {
                        List<Student> students = FastOk.getList(apiModel.getData().toString(), Student.class);
                        LiteOrmUtil.saveAll(students);
                        if (refresh != null) {
                            refresh.refresh();
                        }
                    }
                }
            }, params);
            // If the response callback has not run by now, this query still finds no row and
            // returns null; refresh then signals once students have been saved.
            return LiteOrmUtil.getStudentByPhone(account_id);
        } else return student;
    }
}
