/*
 * Custom chat message that carries a contact name and a phone number. It is tagged ISCOUNTED, so
 * the SDK stores it and also counts it as unread, unlike the two persisted-only message types
 * beside it. encode and the byte[] constructor use UTF-8 JSON with keys "name" and "phone".
 * writeToParcel and the Parcel constructor, reached through CREATOR, copy both strings in the same
 * order.
 */
package com.melvozo.teacher.rong.msg;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * 电话消息：联系人姓名和号码
 */
@MessageTag(value = "qxb:phoneMsg", flag = MessageTag.ISCOUNTED)
public class PhoneMsg extends MessageContent {

    private final String UTF_8 = "UTF-8";

    private String name;
    private String phone;

    public PhoneMsg() {
    }

    /**
     * A parse failure is caught and printed, and both fields stay null. A missing key gives null
     * for that field alone.
     */
    public PhoneMsg(byte[] data) {
        try {
            JSONObject jsonObject = JSON.parseObject(new String(data, UTF_8));
            name = jsonObject.getString("name");
            phone = jsonObject.getString("phone");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads name before phone, as writeToParcel writes them; either string may be null.
     */
    protected PhoneMsg(Parcel in) {
        name = in.readString();
        phone = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns null only when the UTF-8 lookup throws.
     */
    @Override
    public byte[] encode() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);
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
        dest.writeString(name);
        dest.writeString(phone);
    }

    public static final Creator<PhoneMsg> CREATOR = new Creator<PhoneMsg>() {
        @Override
        public PhoneMsg createFromParcel(Parcel source) {
            return new PhoneMsg(source);
        }

        @Override
        public PhoneMsg[] newArray(int size) {
            return new PhoneMsg[size];
        }
    };
}
