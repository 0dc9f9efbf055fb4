/*
 * Six interest types, each with a one-letter key, a display tag and an ARGB colour with full alpha
 * in the top byte.
 */
package com.melvozo.teacher.helper;

/**
 * 霍兰德职业兴趣类型
 */
public enum HollandType {
    R("R", "现实型", 0xFFE53935), I("I", "研究型", 0xFF1E88E5), A("A", "艺术型", 0xFF8E24AA),
    S("S", "社会型", 0xFF43A047), E("E", "企业型", 0xFFFB8C00), C("C", "常规型", 0xFF00897B);

    private final String key;
    private final String tag;
    private final int color;

    HollandType(String key, String tag, int color) {
        this.key = key;
        this.tag = tag;
        this.color = color;
    }

    public String getKey() {
        return key;
    }

    public String getTag() {
        return tag;
    }

    public int getColor() {
        return color;
    }

    /**
     * Linear search over values(). An unknown or null key returns null, because equals(null) is
     * false, so callers must check the result.
     */
    public static HollandType getType(String key) {
        for (HollandType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
