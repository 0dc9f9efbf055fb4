/*
 * Plain mutable holder for a live-session draft: room name, intro, start date and start time as
 * strings, plus a chosen TimeOption. It is not Parcelable, so it cannot be put into an Intent as
 * is.
 */
package com.melvozo.teacher.entity;

/**
 * 创建直播的草稿
 */
public class LiveAttr {

    private String roomName;
    private String intro;
    private String startDate;
    private String startTime;
    /**
     * Kept as a TimeOption object rather than a string, so both its display name and its value
     * stay available.
     */
    private TimeOption timeOption;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public TimeOption getTimeOption() {
        return timeOption;
    }

    public void setTimeOption(TimeOption timeOption) {
        this.timeOption = timeOption;
    }

}
