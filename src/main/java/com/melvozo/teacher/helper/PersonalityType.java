/*
 * Eight letters in the pairs E/I, S/N, T/F and J/P. Both letters of a pair share one colour and
 * one drawable resource.
 */
package com.melvozo.teacher.helper;

import com.melvozo.teacher.R;

/**
 * 性格类型的八个字母
 */
public enum PersonalityType {
    E("E", 0xFFE53935, R.drawable.widgets_personality_ei), I("I", 0xFFE53935, R.drawable.widgets_personality_ei),
    S("S", 0xFF1E88E5, R.drawable.widgets_personality_sn), N("N", 0xFF1E88E5, R.drawable.widgets_personality_sn),
    T("T", 0xFF43A047, R.drawable.widgets_personality_tf), F("F", 0xFF43A047, R.drawable.widgets_personality_tf),
    J("J", 0xFFFB8C00, R.drawable.widgets_personality_jp), P("P", 0xFFFB8C00, R.drawable.widgets_personality_jp);

    private final String key;
    private final int color;
    private final int resId;

    PersonalityType(String key, int color, int resId) {
        this.key = key;
        this.color = color;
        this.resId = resId;
    }

    public String getKey() {
        return key;
    }

    public int getColor() {
        return color;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Matching is case-sensitive, so "e" returns null just like an unknown or null key. For
     * example, "N" returns N, whose drawable is the same one S uses.
     */
    public static PersonalityType getType(String key) {
        for (PersonalityType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
