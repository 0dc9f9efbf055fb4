/*
 * Custom persisted chat message that carries two texts and an int status, with setters only and no
 * getters. encode and the byte[] constructor convert it to and from a UTF-8 JSON object keyed
 * "ownContent", "tagetContent" and "status". writeToParcel and the Parcel constructor, reached
 * through CREATOR, copy the same three fields in the same order.
 */
package com.melvozo.teacher.rong.msg;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * 直播室通知：发送者看到 ownContent，其他人看到 tagetContent；status 1001 开启禁言，1002 关闭禁言
 */
@MessageTag(value = "qxb:noticeMsg", flag = MessageTag.ISPERSISTED)
public class NoticeMsg extends MessageContent {

    private final String UTF_8 = "UTF-8";

    private String ownContent;
    private String tagetContent;
    private int status;

    public NoticeMsg() {
    }

    /**
     * Any parse failure, such as malformed JSON, is caught and printed, and the texts stay null
     * and status stays 0. A missing key leaves the default for that field only.
     */
    public NoticeMsg(byte[] data) {
        try {
            JSONObject jsonObject = JSON.parseObject(new String(data, UTF_8));
            ownContent = jsonObject.getString("ownContent");
            tagetContent = jsonObject.getString("tagetContent");
            status = jsonObject.getIntValue("status");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must mirror writeToParcel: the two strings first, then the int.
     */
    protected NoticeMsg(Parcel in) {
        ownContent = in.readString();
        tagetContent = in.readString();
        status = in.readInt();
    }

    public void setOwnContent(String ownContent) {
        this.ownContent = ownContent;
    }

    public void setTagetContent(String tagetContent) {
        this.tagetContent = tagetContent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null only when the UTF-8 lookup throws, and the catch prints that exception first.
     */
    @Override
    public byte[] encode() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ownContent", ownContent);
            jsonObject.put("tagetContent", tagetContent);
            jsonObject.put("status", status);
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ownContent);
        dest.writeString(tagetContent);
        dest.writeInt(status);
    }

    public static final Creator<NoticeMsg> CREATOR = new Creator<NoticeMsg>() {
        @Override
        public NoticeMsg createFromParcel(Parcel source) {
            return new NoticeMsg(source);
        }

        @Override
        public NoticeMsg[] newArray(int size) {
            return new NoticeMsg[size];
        }
    };
}
