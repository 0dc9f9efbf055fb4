/*
 * Send callback for the messaging SDK that ignores the attach and success events; a failed send
 * only writes its error code to the error log under tag "qxb".
 */
package com.melvozo.teacher.rong;

import android.util.Log;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 发送消息的回调：失败时记下日志
 */
public class RongSendCallback implements IRongCallback.ISendMessageCallback {

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onSuccess(Message message) {
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        Log.e("qxb", "send message error:" + errorCode);
    }
}
