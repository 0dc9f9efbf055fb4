/*
 * Thin static wrappers over LiteOrmUtil: a where-query that keeps only the first row, and a save.
 */
package com.melvozo.teacher.util;

import com.melvozo.teacher.common.util.sys.LiteOrmUtil;

import java.util.List;

/**
 * 本地数据库的存取，与 LiteOrmUtil 使用同一个数据库
 */
public class DbHelper {

    /**
     * field 等于 value[0] 的第一行，没有时返回 null
     */
    public static <T> T queryFirst(Class<T> cla, String field, String[] value) {
        List<T> list = LiteOrmUtil.getQueryByWhere(cla, field, value);
        // A null or empty result list returns null rather than throwing.
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    public static <T> void save(T t) {
        LiteOrmUtil.save(t);
    }
}
