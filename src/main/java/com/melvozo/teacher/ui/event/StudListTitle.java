/*
 * Plain holder that pairs an int position with a title string. It is filled through the
 * two-argument constructor or the setters; the no-argument form leaves position 0 and title null.
 */
package com.melvozo.teacher.ui.event;

public class StudListTitle {

    private int position;
    private String title;

    public StudListTitle() {
    }

    public StudListTitle(int position, String title) {
        this.position = position;
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
