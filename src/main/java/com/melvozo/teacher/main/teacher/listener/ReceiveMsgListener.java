/*
 * Registers for incoming Rong IM messages but does nothing with them, and onReceived always
 * returns false.
 */
package com.melvozo.teacher.main.teacher.listener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 接收消息监听器
 */
public class ReceiveMsgListener implements RongIMClient.OnReceiveMessageListener {
    @Override
    public boolean onReceived(Message message, int left) {
        // message为具体的消息
        // left为剩余的未接收消息数(整型)
        return false;
    }
}
