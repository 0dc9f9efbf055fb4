/*
 * Stores quick replies as rows through LiteOrmUtil. getAll returns only the rows whose accountId
 * equals the current UserSession account id.
 */
package com.melvozo.teacher.common;

import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.ui.model.ReplyInfo;
import com.melvozo.teacher.util.UserSession;

import java.util.List;

/**
 * 快捷回复，存在本地数据库的 reply_info 表，按当前账户区分
 */
public class ReplyStore {

    public static void add(ReplyInfo info) {
        LiteOrmUtil.save(info);
    }

    public static void delete(ReplyInfo info) {
        // Deletes the given row directly through the LiteOrm instance.
        LiteOrmUtil.getLiteOrm().delete(info);
    }

    /**
     * 当前账户的快捷回复
     */
    public static List<ReplyInfo> getAll() {
        return LiteOrmUtil.getQueryByWhere(ReplyInfo.class, "accountId", new String[]{UserSession.getAccountId()});
    }
}
