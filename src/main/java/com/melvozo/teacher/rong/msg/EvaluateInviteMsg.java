/*
 * Custom persisted chat message that carries two int ids, one for a school and one for a teacher.
 * It has two wire forms, and each must stay in step with itself. encode and the byte[] constructor
 * use a UTF-8 JSON object with keys "schoolId" and "teacherId". writeToParcel, the Parcel
 * constructor and CREATOR pass the same two ints through Android parcels.
 */
package com.melvozo.teacher.rong.msg;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;

/**
 * 邀请学生评价服务
 */
@MessageTag(value = "qxb:evaluateInviteMsg", flag = MessageTag.ISPERSISTED)
public class EvaluateInviteMsg extends MessageContent {

    private int schoolId;
    private int teacherId;

    public EvaluateInviteMsg() {
    }

    /**
     * Rebuilds the message from bytes produced by encode. fastjson's getIntValue yields 0 for a
     * missing key, so {"schoolId":5} gives schoolId 5 and teacherId 0.
     */
    public EvaluateInviteMsg(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, Charset.forName("UTF-8")));
        this.schoolId = json.getIntValue("schoolId");
        this.teacherId = json.getIntValue("teacherId");
    }

    /**
     * Reads the two ints in the order writeToParcel writes them, school id first. Reversing the
     * order on either side would silently swap the two ids.
     */
    protected EvaluateInviteMsg(Parcel in) {
        this.schoolId = in.readInt();
        this.teacherId = in.readInt();
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("schoolId", schoolId);
        json.put("teacherId", teacherId);
        return json.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(schoolId);
        dest.writeInt(teacherId);
    }

    public static final Creator<EvaluateInviteMsg> CREATOR = new Creator<EvaluateInviteMsg>() {
        @Override
        public EvaluateInviteMsg createFromParcel(Parcel source) {
            return new EvaluateInviteMsg(source);
        }

        @Override
        public EvaluateInviteMsg[] newArray(int size) {
            return new EvaluateInviteMsg[size];
        }
    };
}
