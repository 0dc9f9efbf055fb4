/*
 * Plain holder for a title, a content text and a content tag, all strings, with getters and
 * setters and no other logic.
 */
package com.melvozo.teacher.main.teacher.model;

public class CollegeAuswer {

    private String title;
    private String content;
    private String content_tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_tag() {
        return content_tag;
    }

    public void setContent_tag(String content_tag) {
        this.content_tag = content_tag;
    }

}
