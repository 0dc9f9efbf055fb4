/*
 * Wraps a single AutoProblem, a question with its answer, as a chat message. Unlike the welcome
 * message, the JSON payload is the AutoProblem itself with no wrapping key: the byte[] constructor
 * binds the whole text to the bean, and encode() serialises the bean straight back. The Parcel
 * path carries the same object as a nested Parcelable.
 */
package io.rong.imkit.msg;

import android.os.Parcel;

import com.alibaba.fastjson.JSONObject;

import io.rong.imkit.model.AutoProblem;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * 问题和回答的对象
 */
@MessageTag(value = "qxb:autoRespondQuestionMsg", flag = MessageTag.ISCOUNTED)
public class ProblemAnswerMsg extends MessageContent {
    private AutoProblem autoProblem;

    public ProblemAnswerMsg() {
    }

    public ProblemAnswerMsg(byte[] data) {
        super(data);
        try {
            String json = new String(data, "UTF-8");
            // The whole payload maps onto AutoProblem, so a field added to that bean flows through
            // here with no change in this class.
            autoProblem = JSONObject.parseObject(json, AutoProblem.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        try {
            // A null autoProblem is encoded by fastjson as the text null rather than as an empty
            // object.
            return JSONObject.toJSONString(autoProblem).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after the catch; the normal path has already returned.
        return new byte[]{};
    }

    public AutoProblem getAutoProblem() {
        return autoProblem;
    }

    public void setAutoProblem(AutoProblem autoProblem) {
        this.autoProblem = autoProblem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the AutoProblem is parcelled, and the Parcel constructor reads it back as a single
        // Parcelable.
        dest.writeParcelable(this.autoProblem, flags);
    }

    protected ProblemAnswerMsg(Parcel in) {
        this.autoProblem = in.readParcelable(AutoProblem.class.getClassLoader());
    }

    public static final Creator<ProblemAnswerMsg> CREATOR = new Creator<ProblemAnswerMsg>() {
        @Override
        public ProblemAnswerMsg createFromParcel(Parcel source) {
            return new ProblemAnswerMsg(source);
        }

        @Override
        public ProblemAnswerMsg[] newArray(int size) {
            return new ProblemAnswerMsg[size];
        }
    };
}
