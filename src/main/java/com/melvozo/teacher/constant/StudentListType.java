package com.melvozo.teacher.constant;

import com.melvozo.teacher.R;

/**
 * 学生留学意向，resId 为筛选页上的选项
 */
public enum StudentListType {
    UNLIMITED(R.id.fbout, "不限"), NO_INTENTION(R.id.text6, "无留学意向"), NORTH_AMERICA(R.id.text7, "北美洲"),
    EUROPE(R.id.text8, "欧洲"), OCEANIA(R.id.text9, "大洋洲"), ASIA(R.id.text10, "亚洲"),
    HK_MACAO_TAIWAN(R.id.text11, "港澳台"), AFRICA(R.id.text12, "非洲"), SOUTH_AMERICA(R.id.text13, "南美洲");

    private final int resId;
    private final String value;

    StudentListType(int resId, String value) {
        this.resId = resId;
        this.value = value;
    }

    public int getResId() {
        return resId;
    }

    public String getValue() {
        return value;
    }

    public static StudentListType getTypeById(int resId) {
        for (StudentListType type : values()) {
            if (type.resId == resId) {
                return type;
            }
        }
        return UNLIMITED;
    }
}
