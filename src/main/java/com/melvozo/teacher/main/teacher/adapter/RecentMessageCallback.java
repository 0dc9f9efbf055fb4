/*
 * Handles the result of an IM request for a student's recent messages on behalf of
 * AnswerCountListAdapter. On success with at least one message, it logs each one through the
 * adapter's dealWithMessage and then opens a private chat with the student. A null or empty list
 * shows a toast instead, and an error is only logged.
 */
package com.melvozo.teacher.main.teacher.adapter;

import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.main.teacher.model.Student;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * rc-im-lib
 * --> 读取会话 成功
 * --> 读取会话 失败
 */

class RecentMessageCallback extends RongIMClient.ResultCallback<List<Message>>  {
    private final AnswerCountListAdapter adapter;
    private final Student item;

    RecentMessageCallback(AnswerCountListAdapter adapter, Student item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onSuccess(List<Message> messages) {

        if(messages!=null&& messages.size()!=0) {

        AppLoggerUtils.e("" + messages.size());
        for (int i = 0; i < messages.size(); i++) {
            AppLoggerUtils.e("=====>>>>>" + i);
            final Message message = messages.get(i);
            adapter.dealWithMessage(message);
        }


            // The title joins province and name with a dash, so province P and name N give P-N.
            // The chat target is the student's account id turned into a string.
            String title = item.getProvince_name()+"-"+item.getName();
            // 打开私聊
            RongIM.getInstance().startPrivateChat(adapter.context, ""+item.getAccount_id(), title);
        }else{
            QToast.toast(adapter.context,"未获取到最新记录");
        }
    }
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        AppLoggerUtils.e(FastOk.string(errorCode));
    }
}
