/*
 * Defines a message type tagged "qxb:phoneInviteMsg" and flagged counted, which holds no fields,
 * so the message's arrival is its whole content. encode sends an empty JSON object, and the byte[]
 * constructor accepts any bytes without failing. The parcel form writes nothing and reads nothing.
 */
package com.melvozo.teacher.rong.msg;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * 电话邀请消息
 */
@MessageTag(value = "qxb:phoneInviteMsg", flag = MessageTag.ISCOUNTED)
public class PhoneInviteMsg extends MessageContent {

    private final String UTF_8 = "UTF-8";

    protected PhoneInviteMsg(Parcel in) {

    }

    public PhoneInviteMsg(){

    }

    /**
     * A parse exception is caught and printed, so malformed bytes still produce a message.
     */
    public PhoneInviteMsg(byte[] data) {
        try {
            JSONObject jsonObject = JSON.parseObject(new String(data, UTF_8));

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject jsonObject = new JSONObject();

            // An empty JSONObject serializes as "{}", so this returns those two bytes in UTF-8, or
            // null if encoding fails.
            return jsonObject.toString().getBytes(UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, which matches the protected constructor reading nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Rebuilds an empty message from a Parcel through the protected constructor.
     */
    public static final Creator<PhoneInviteMsg> CREATOR = new Creator<PhoneInviteMsg>() {
        @Override
        public PhoneInviteMsg createFromParcel(Parcel source) {
            return new PhoneInviteMsg(source);
        }

        @Override
        public PhoneInviteMsg[] newArray(int size) {
            return new PhoneInviteMsg[size];
        }
    };
}
