/*
 * Carries four Student lists (applyList, list, lookList, watchList) together with the int values
 * mass_count, weeks_count and text_length and a sendOpen flag, all exposed through plain getters
 * and setters. The getters return the stored list references themselves, so a caller that modifies
 * a returned list changes this model's state directly.
 */
package com.melvozo.teacher.ui.model;

import java.util.List;

public class SendMsgStudentModel {
    /**
     * Each list field is null until its setter runs, so callers must check before iterating.
     */
    private List<Student> applyList;
    private List<Student> list;
    private List<Student> lookList;
    private int mass_count;
    /**
     * A boolean field defaults to false, so isSendOpen reports false until setSendOpen(true) is
     * called.
     */
    private boolean sendOpen;
    private int text_length;
    private List<Student> watchList;
    private int weeks_count;

    public List<Student> getApplyList() {
        return applyList;
    }

    public void setApplyList(List<Student> applyList) {
        this.applyList = applyList;
    }

    public List<Student> getList() {
        return list;
    }

    public void setList(List<Student> list) {
        this.list = list;
    }

    public List<Student> getLookList() {
        return lookList;
    }

    public void setLookList(List<Student> lookList) {
        this.lookList = lookList;
    }

    public int getMass_count() {
        return mass_count;
    }

    public void setMass_count(int mass_count) {
        this.mass_count = mass_count;
    }

    public boolean isSendOpen() {
        return sendOpen;
    }

    public void setSendOpen(boolean sendOpen) {
        this.sendOpen = sendOpen;
    }

    public int getText_length() {
        return text_length;
    }

    public void setText_length(int text_length) {
        this.text_length = text_length;
    }

    public List<Student> getWatchList() {
        return watchList;
    }

    public void setWatchList(List<Student> watchList) {
        this.watchList = watchList;
    }

    public int getWeeks_count() {
        return weeks_count;
    }

    public void setWeeks_count(int weeks_count) {
        this.weeks_count = weeks_count;
    }
}
