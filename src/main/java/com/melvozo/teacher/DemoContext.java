/*
 * Keeps one shared DemoContext that holds an Android Context, a process-wide user id and the
 * RongIM listeners. init creates the instance with a context, while getInstance creates one
 * without a context only when none exists yet, so init must run first for getmContext to return
 * non-null. Each register method creates its listener and hands it to RongIM only while that field
 * on the current instance is still null.
 */
package com.melvozo.teacher;

import android.content.Context;

import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.main.teacher.listener.QUserInfoProvider;
import com.melvozo.teacher.main.teacher.listener.ReceiveMsgListener;
import com.melvozo.teacher.main.teacher.listener.SMSListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

public class DemoContext {

    private SMSListener sendMessageListener;

    private QUserInfoProvider qUserInfoProvider;

    private ReceiveMsgListener receiveMsgListener;

    private static DemoContext mDemoContext;
    /**
     * Static, so all instances and both accessors share one value.
     */
    public static String userId;  //当前用户id
    public List<Message> MessageList;
    public Context mContext;
    public static RongIMClient mRongIMClient;

    public static DemoContext getInstance() {
        if (mDemoContext == null) {
            mDemoContext = new DemoContext();
        }
        return mDemoContext;
    }

    private DemoContext() {

    }

    private DemoContext(Context context) {
        mContext = context;
        mDemoContext = DemoContext.this;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        DemoContext.userId = userId;
    }

    /**
     * Replaces any existing instance, so listeners registered on the old instance are no longer
     * tracked, and a later register call installs new ones.
     */
    public static void init(Context context) {
        mDemoContext = new DemoContext(context);
    }


    /**
     * 注册接收消息的监听
     */
    public void registerReceiveMessageListener() {
        // The null check limits each registration to once per instance; later calls do nothing.
        if (receiveMsgListener == null) {
            AppLoggerUtils.e("");
            receiveMsgListener = new ReceiveMsgListener();
            RongIMClient.setOnReceiveMessageListener(receiveMsgListener);
        }
    }

    /**
     * 注册消息发送前的监听
     */
    public void registerSendMessageListener() {
        if (sendMessageListener == null) {
            AppLoggerUtils.e("");
            sendMessageListener = new SMSListener();
            RongIM.getInstance().setSendMessageListener(sendMessageListener);
        }
    }

    public void registerUserInfoProvider() {
        if (qUserInfoProvider == null) {
            AppLoggerUtils.e("");
            qUserInfoProvider = new QUserInfoProvider();
            RongIM.setUserInfoProvider(qUserInfoProvider, true);//设置用户信息提供者。
        }
    }


}
