/*
 * Send listener for the RongIM kit. onSend returns each outgoing message unchanged, and onSent
 * always returns false.
 */
package com.melvozo.teacher.main.teacher.listener;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 消息发送监听：消息原样发送
 */
public class SMSListener implements RongIM.OnSendMessageListener {
    @Override
    public Message onSend(Message message) {
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIMClient.ErrorCode errorCode) {
        return false;
    }
}
