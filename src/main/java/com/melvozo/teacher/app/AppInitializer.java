/*
 * Thin static pass-throughs to LiteOrmUtil for saving, deleting and querying local rows.
 * setCurrentAccount saves an account, records its id in preferences under cur_account_id and then
 * refreshes UserSession.
 */
package com.melvozo.teacher.app;

import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.util.UserSession;

import java.util.List;

/**
 * 本地数据库的存取，与 LiteOrmUtil 使用同一个数据库（App 启动时创建）
 */
public class AppInitializer {

    /**
     * 保存；带主键的对象替换原有的行
     */
    public static <T> void save(T t) {
        LiteOrmUtil.save(t);
    }

    /**
     * 删除 field 的值在 values 中的行
     */
    public static <T> int delete(Class<T> cla, String field, String[] values) {
        // Returns the count that LiteOrmUtil reports for the delete.
        return LiteOrmUtil.deleteWhere(cla, field, values);
    }

    public static <T> void deleteAll(Class<T> cla) {
        LiteOrmUtil.deleteAll(cla);
    }

    public static <T> List<T> query(Class<T> cla) {
        return LiteOrmUtil.getQueryAll(cla);
    }

    /**
     * 设为当前账户：保存账户并记下其 id（cur_account_id）
     */
    public static void setCurrentAccount(Account account) {
        // UserSession is refreshed last, after both the account row and its id have been stored.
        LiteOrmUtil.saveAccount(account);
        Preferences.setParam("cur_account_id", String.valueOf(account.getId()));
        UserSession.refresh(null);
    }
}
