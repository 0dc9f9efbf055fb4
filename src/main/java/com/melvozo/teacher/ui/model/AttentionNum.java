/*
 * Mutable holder for three int counters, chat_count, exchange_count and look_count, which can be
 * filled through setters or all at once through the three-argument constructor.
 */
package com.melvozo.teacher.ui.model;

public class AttentionNum {
    private int chat_count;
    private int exchange_count;
    private int look_count;

    public int getChat_count() {
        return chat_count;
    }

    public void setChat_count(int chat_count) {
        this.chat_count = chat_count;
    }

    public int getExchange_count() {
        return exchange_count;
    }

    public void setExchange_count(int exchange_count) {
        this.exchange_count = exchange_count;
    }

    public int getLook_count() {
        return look_count;
    }

    public void setLook_count(int look_count) {
        this.look_count = look_count;
    }

    /**
     * Arguments follow the field declaration order: chat, exchange, then look.
     */
    public AttentionNum(int chat_count, int exchange_count, int look_count) {
        this.chat_count = chat_count;
        this.exchange_count = exchange_count;
        this.look_count = look_count;
    }

    /**
     * Leaves all three counters at 0, the Java default for int fields, until setters fill them.
     */
    public AttentionNum() {
    }


}
