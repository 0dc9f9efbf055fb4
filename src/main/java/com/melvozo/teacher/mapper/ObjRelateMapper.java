package com.melvozo.teacher.mapper;

/**
 * 商品服务对象的文字
 */
public class ObjRelateMapper {

    /**
     * Maps code "1" and code "2" to their labels; null or any other code yields an empty string.
     */
    public static String getValueByCode(String code) {
        if ("1".equals(code)) {
            return "学生本人";
        }
        return "2".equals(code) ? "家长" : "";
    }
}
