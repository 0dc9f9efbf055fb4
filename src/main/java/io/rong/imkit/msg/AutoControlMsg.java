/*
 * Carries a single true/false state as a chat message, in which true means question-answer mode
 * and false means manual mode. The byte[] constructor decodes the JSON payload {"state": ...} and
 * encode() builds the same shape. The Parcel path, used separately, stores only the same flag as
 * one byte.
 */
package io.rong.imkit.msg;

import android.os.Parcel;

import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * 是否是智能问答模式(true:为智能问答，false:为人工模式)
 */
@MessageTag("qxb:AutoResponseStateMsg")
public class AutoControlMsg extends MessageContent {

    private boolean state;

    public AutoControlMsg(byte[] data) {
        super(data);
        try {
            // If the payload has no "state" key, getBooleanValue yields false, so a missing flag
            // reads as manual mode.
            String json = new String(data, "UTF-8");
            JSONObject jsonObject = JSONObject.parseObject(json);
            state = jsonObject.getBooleanValue("state");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("state", state);
            // The output is the JSON text in UTF-8, for example {"state":true}, which the byte[]
            // constructor reads back.
            return jsonObject.toJSONString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is always supported by the JVM, so this branch should not run; if it does, an
            // empty payload is sent.
            return new byte[]{};
        }
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the flag is parcelled; the byte[] that the super constructor received is not
        // written, so the Parcel constructor restores the state alone.
        dest.writeByte(this.state ? (byte) 1 : (byte) 0);
    }

    public AutoControlMsg() {
    }

    protected AutoControlMsg(Parcel in) {
        this.state = in.readByte() != 0;
    }

    public static final Creator<AutoControlMsg> CREATOR = new Creator<AutoControlMsg>() {
        @Override
        public AutoControlMsg createFromParcel(Parcel source) {
            return new AutoControlMsg(source);
        }

        @Override
        public AutoControlMsg[] newArray(int size) {
            return new AutoControlMsg[size];
        }
    };
}
