/*
 * Notice list item with an int id, a title, a creation time kept as a string, and a read flag.
 */
package com.melvozo.teacher.main.teacher.model;

public class Notice {

    private int id;
    private String title;
    private String create_timeString;
    /**
     * The read flag is an int rather than a boolean and starts at 0 on a new instance.
     */
    private int is_read;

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

    public String getCreate_timeString() {
        return create_timeString;
    }

    public void setCreate_timeString(String create_timeString) {
        this.create_timeString = create_timeString;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

}
