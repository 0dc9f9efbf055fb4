/*
 * Study-abroad intent options, each tying a numeric request key to a radio button id on the filter
 * page and a label.
 */
package com.melvozo.teacher.constant;

import com.melvozo.teacher.R;

/**
 * 学生留学意向，key 为请求参数 target_abroad，resId 为筛选页上的选项
 */
public enum StudentListType {
    UNLIMITED(0, R.id.radioButton21, "不限"), NO_INTENTION(1, R.id.radioButton22, "无留学意向"),
    NORTH_AMERICA(2, R.id.radioButton23, "北美洲"), EUROPE(3, R.id.radioButton24, "欧洲"),
    OCEANIA(4, R.id.radioButton25, "大洋洲"), ASIA(5, R.id.radioButton26, "亚洲"),
    HK_MACAO_TAIWAN(6, R.id.radioButton27, "港澳台"), AFRICA(7, R.id.radioButton28, "非洲");

    private final int key;
    private final int resId;
    private final String value;

    StudentListType(int key, int resId, String value) {
        this.key = key;
        this.resId = resId;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public int getResId() {
        return resId;
    }

    public String getValue() {
        return value;
    }

    /**
     * Looks up by radio button id; any id not listed falls back to UNLIMITED, e.g. -1, which
     * RadioGroup reports when nothing is checked.
     */
    public static StudentListType getTypeById(int resId) {
        for (StudentListType type : values()) {
            if (type.resId == resId) {
                return type;
            }
        }
        return UNLIMITED;
    }
}
