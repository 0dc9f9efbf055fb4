/*
 * Shares one instance that asks UserSession for the current account and, when there is none,
 * starts the login screen.
 */
package com.melvozo.teacher.util;

import android.content.Context;
import android.content.Intent;

import com.melvozo.teacher.ui.activity.LoginActivity;

/**
 * 未登录时打开登录页
 */
public class LoginChecker {

    private static final LoginChecker INSTANCE = new LoginChecker();

    public static LoginChecker getInstance() {
        return INSTANCE;
    }

    /**
     * 已有当前账户返回 true；否则打开登录页并返回 false
     */
    public boolean check(Context context) {
        if (UserSession.getAccount() != null) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows starting the activity from a non-Activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }
}
