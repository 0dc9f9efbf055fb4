/*
 * Enum that pairs an exam-year offset key with the id of a filter radio button; getByKey maps a
 * stored key back to its constant.
 */
package com.melvozo.teacher.type;

import com.melvozo.teacher.R;

/**
 * 高考年份，key 为距今年的年数，-3 为不限
 */
public enum YearType {
    UNLIMITED(-3, R.id.radioButton31), THIS_YEAR(0, R.id.radioButton32), NEXT_YEAR(1, R.id.radioButton33),
    TWO_YEARS(2, R.id.radioButton34), THREE_YEARS(3, R.id.radioButton35);

    private final int key;
    private final int id;

    YearType(int key, int id) {
        this.key = key;
        this.id = id;
    }

    public int getKey() {
        return key;
    }

    public int getId() {
        return id;
    }

    /**
     * Unknown keys fall back to UNLIMITED, so getByKey(5) and getByKey(-3) both return UNLIMITED.
     */
    public static YearType getByKey(int key) {
        for (YearType type : values()) {
            if (type.key == key) {
                return type;
            }
        }
        return UNLIMITED;
    }
}
