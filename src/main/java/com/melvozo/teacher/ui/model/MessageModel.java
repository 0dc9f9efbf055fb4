/*
 * Plain data holder for one message entry: a numeric id, a title and a creation time kept as a
 * long, with getters and setters and no other logic.
 */
package com.melvozo.teacher.ui.model;

public class MessageModel {

    private int id;
    private String title;
    private long create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

}
