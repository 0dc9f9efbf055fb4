/*
 * Event holding one int type, read and set through a getter and a setter.
 */
package com.melvozo.teacher.ui.event;

public class EventUpdateCount {

    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
