/*
 * Holds a date range as two strings plus two int counts, weekTimes and totalTimes. The class only
 * stores these values and does no date parsing or arithmetic.
 */
package com.melvozo.teacher.main.teacher.model;

public class TotalTimes {

    private String startDate;
    private String endDate;
    private int weekTimes;
    private int totalTimes;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getWeekTimes() {
        return weekTimes;
    }

    public void setWeekTimes(int weekTimes) {
        this.weekTimes = weekTimes;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

}
