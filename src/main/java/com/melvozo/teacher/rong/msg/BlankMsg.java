/*
 * Defines a message type tagged "qxb:blankMsg" with flag NONE, holding an integer type and a
 * string content. It is encoded as a UTF-8 JSON object with keys "content" and "type", which the
 * byte[] constructor parses back with fastjson. Its parcel form writes the type first, then the
 * content.
 */
package com.melvozo.teacher.rong.msg;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * 空置消息
 */
@MessageTag(value = "qxb:blankMsg", flag = MessageTag.NONE)
public class BlankMsg extends MessageContent {

    private int type;       //空消息类型
    private String content;
    private final String UTF_8 = "UTF-8";

    /**
     * Reads the int and then the string, the same order writeToParcel writes them; changing one
     * order without the other would misread both fields.
     */
    protected BlankMsg(Parcel in) {
        this.type = in.readInt();
        this.content = in.readString();
    }

    /**
     * Leaves type at 0 and content null until the setters are called.
     */
    public BlankMsg(){

    }

    /**
     * For example, the bytes of {"content":"hi","type":2} give content "hi" and type 2. A missing
     * "type" key yields 0, and any parse exception is caught and printed, leaving the defaults in
     * place.
     */
    public BlankMsg(byte[] data) {
        try {
            JSONObject jsonObject = JSON.parseObject(new String(data, UTF_8));
            this.content = jsonObject.getString("content");
            this.type = jsonObject.getIntValue("type");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", this.content);
            jsonObject.put("type", this.type);
            // Returns null instead of bytes if UTF-8 encoding fails.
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
        // This order must match the protected Parcel constructor.
        dest.writeInt(this.type);
        dest.writeString(this.content);
    }

    public static final Creator<BlankMsg> CREATOR = new Creator<BlankMsg>() {
        @Override
        public BlankMsg createFromParcel(Parcel source) {
            return new BlankMsg(source);
        }

        @Override
        public BlankMsg[] newArray(int size) {
            return new BlankMsg[size];
        }
    };
}
