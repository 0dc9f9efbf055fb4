/*
 * Event holding a chat room id, set in the constructor and then only read.
 */
package com.melvozo.teacher.ui.event;

public class LiveMsg {
    // 直播间id
    private String chatRoomId;

    public LiveMsg(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }
}
