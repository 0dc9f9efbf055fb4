/*
 * Name and value pair of strings with no behaviour. LiveAttr keeps one as the chosen time option
 * of a draft.
 */
package com.melvozo.teacher.entity;

public class TimeOption {

    private String name;
    private String value;

    public TimeOption() {
    }

    public TimeOption(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
