package com.melvozo.teacher.mapper;

/**
 * 商品服务对象的文字
 */
public class ObjRelateMapper {

    private static final String[] NAMES = {"", "学生本人", "家长"};

    public static String getValueByCode(int code) {
        return code > 0 && code < NAMES.length ? NAMES[code] : "";
    }
}
