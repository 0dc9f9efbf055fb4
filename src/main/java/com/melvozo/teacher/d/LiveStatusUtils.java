/*
 * Live room status codes 0 to 6, each with its display tag.
 */
package com.melvozo.teacher.d;

/**
 * 直播间状态
 */
public enum LiveStatusUtils {
    UNKNOWN(0, ""), AUDITING(1, "审核中"), PASSED(2, "待开播"), LIVING(3, "直播中"), ENDED(4, "已结束"),
    REJECTED(5, "审核不通过"), PLAYBACK(6, "可回看");

    private final int status;
    private final String tag;

    LiveStatusUtils(int status, String tag) {
        this.status = status;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Linear scan by status code; any code not listed, e.g. 9, returns UNKNOWN instead of null.
     */
    public static LiveStatusUtils getTypeByStatus(int status) {
        for (LiveStatusUtils type : values()) {
            if (type.status == status) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
