/*
 * Event object carrying one int type, which is 0 unless set through the constructor or the setter.
 */
package com.melvozo.teacher.main.teacher.even;

/**
 * 消息列表刷新，type 为 -1 时清空
 */
public class MsgEven {

    private int type;

    public MsgEven() {
    }

    public MsgEven(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
