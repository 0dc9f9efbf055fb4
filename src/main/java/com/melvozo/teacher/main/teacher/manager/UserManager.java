/*
 * Looks up the stored current account for a given user type through LiteOrmUtil, returning it as
 * IAdmin.
 */
package com.melvozo.teacher.main.teacher.manager;

import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.main.teacher.model.IAdmin;

public class UserManager {

    /**
     * 读取不同类型用户的帐号信息
     * @param userType 用户类型
     * @return 用户帐号信息
     */
    public static IAdmin getCurUser(String userType) {
        IAdmin admin = null;
        // Only "college" and "org" match, and any other type returns null. A null userType throws
        // NullPointerException in a string switch.
        switch (userType) {
            case "college":
                admin = LiteOrmUtil.getCurUser();
                break;
            case "org":
                admin = LiteOrmUtil.getCurOrg();
                break;
        }
        return admin;
    }
}
