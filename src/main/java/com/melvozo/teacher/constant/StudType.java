/*
 * Student list tabs, each with a string key and a display label.
 */
package com.melvozo.teacher.constant;

/**
 * 学生列表分类，key 为标签页序号
 */
public enum StudType {
    ALL("0", "全部"), LOOK("1", "看过我"), CONCERN("2", "关注我"), SUBSCRIBE("3", "预报名");

    private final String key;
    private final String value;

    StudType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Linear scan; an unknown or null key returns an empty string rather than null.
     */
    public static String getValueByKey(String key) {
        for (StudType type : values()) {
            if (type.key.equals(key)) {
                return type.value;
            }
        }
        return "";
    }
}
