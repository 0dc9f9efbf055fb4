/*
 * Supplies Rong IM with display info for a user id by looking up a student under that id and
 * building a UserInfo from the student's name and picture path. It returns null when no student is
 * found.
 */
package com.melvozo.teacher.main.teacher.listener;

import android.net.Uri;
import android.util.Log;

import com.melvozo.teacher.common.util.sys.RongIMUtil;
import com.melvozo.teacher.main.teacher.model.Student;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class QUserInfoProvider implements RongIM.UserInfoProvider{
    @Override
    public UserInfo getUserInfo(String account_id) {
        UserInfo userInfo = null;
        Log.i("eee", account_id);
        // The account id is the lookup key, and the second argument is passed as null.
        Student student = RongIMUtil.getStudentByPhones(account_id, null);
        if (student !=  null) {
            userInfo = new UserInfo(account_id, student.getName(), Uri.parse(student.getPicRealPath()));
        }
        return userInfo;
    }
}
