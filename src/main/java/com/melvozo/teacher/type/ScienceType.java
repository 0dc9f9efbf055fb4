/*
 * Enum that pairs each subject track with a string key, a display label and the id of its radio
 * button on the filter page. Two lookups map a stored key, or a tapped button id, back to a
 * constant, and WHOLE is the result when nothing matches.
 */
package com.melvozo.teacher.type;

import com.melvozo.teacher.R;

/**
 * 文理科，ids 为筛选页上的选项
 */
public enum ScienceType {
    WHOLE("0", "不限", R.id.radioButton11), LIBERAL("1", "文科", R.id.radioButton12), SCIENCE("2", "理科", R.id.radioButton13),
    ART("3", "艺术", R.id.radioButton14), SPORTS("4", "体育", R.id.radioButton15);

    private final String key;
    private final String value;
    private final int ids;

    ScienceType(String key, String value, int ids) {
        this.key = key;
        this.value = value;
        this.ids = ids;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getIds() {
        return ids;
    }

    /**
     * equals is called on the constant's key, so a null argument matches nothing. For example, "3"
     * gives ART, while null or "9" gives WHOLE.
     */
    public static ScienceType getScienceTypeByKey(String key) {
        for (ScienceType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return WHOLE;
    }

    public static ScienceType getScienceTypeById(int id) {
        for (ScienceType type : values()) {
            if (type.ids == id) {
                return type;
            }
        }
        return WHOLE;
    }
}
