/*
 * Carries an automatic welcome or reply card: one AutoProblem, a welcome question list, a matched
 * question list and an int type that picks how the card is shown. Incoming bytes are UTF-8 JSON.
 * Each nested object or array is turned back into JSON text and parsed again into AutoProblem
 * beans; encode() writes the same four keys back out. The Parcel path writes the same four fields
 * in a fixed order that its constructor reads back in that order.
 */
package io.rong.imkit.msg;

import android.os.Parcel;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.rong.imkit.model.AutoProblem;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 自动欢迎以及相关问题
 */

@MessageTag(value = "qxb:autoRespondMsg", flag = MessageTag.ISCOUNTED)
public class AutoWelcomeProblemMsg extends MessageContent {
    private AutoProblem autoProblem;
    private List<AutoProblem> welcomeQuestion;
    private List<AutoProblem> matchQuestion;
    private int type;

    public AutoWelcomeProblemMsg() {
    }

    public AutoWelcomeProblemMsg(byte[] data) {
        super(data);
        try {
            String json = new String(data, "UTF-8");
            JSONObject jsonObject = JSONObject.parseObject(json);
            // Each nested part is optional: a missing key leaves its field null, and the view
            // layer checks the lists for null before use.
            JSONObject autoProblemObject = jsonObject.getJSONObject("autoProblem");
            if (autoProblemObject != null) {
                // The nested JSON object is turned back into text so fastjson can bind it to the
                // AutoProblem bean.
                autoProblem = JSONObject.parseObject(autoProblemObject.toJSONString(), AutoProblem.class);
            }
            // When "type" is absent, getIntValue gives 0, so the message falls back to type 0.
            type = jsonObject.getIntValue("type");
            JSONArray welcomeArray = jsonObject.getJSONArray("welcomeQuestion");
            if (welcomeArray != null) {
                welcomeQuestion = JSONArray.parseArray(welcomeArray.toJSONString(), AutoProblem.class);
            }
            JSONArray matchArray = jsonObject.getJSONArray("matchQuestion");
            if (matchArray != null) {
                matchQuestion = JSONArray.parseArray(matchArray.toJSONString(), AutoProblem.class);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject jsonObject = new JSONObject();
            // fastjson serialises the beans and lists itself; null fields are left out of the
            // output by default, so decoding the result gives null for them again.
            jsonObject.put("autoProblem", autoProblem);
            jsonObject.put("welcomeQuestion", welcomeQuestion);
            jsonObject.put("matchQuestion", matchQuestion);
            jsonObject.put("type", type);
            // The payload is UTF-8 JSON, for example
            // {"autoProblem":{...},"matchQuestion":[...],"type":3}; it is the same shape the
            // byte[] constructor reads.
            return jsonObject.toJSONString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[]{};
        }
    }


    /**
     * 0 默认提示语，只包含欢迎 1 自动欢迎 2 点击欢迎语自动推送 3 用户输入自动检索
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AutoProblem getAutoProblem() {
        return autoProblem;
    }

    public void setAutoProblem(AutoProblem autoProblem) {
        this.autoProblem = autoProblem;
    }

    public List<AutoProblem> getWelcomeQuestion() {
        return welcomeQuestion;
    }

    public void setWelcomeQuestion(List<AutoProblem> welcomeQuestion) {
        this.welcomeQuestion = welcomeQuestion;
    }

    public List<AutoProblem> getMatchQuestion() {
        return matchQuestion;
    }

    public void setMatchQuestion(List<AutoProblem> matchQuestion) {
        this.matchQuestion = matchQuestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is problem, welcome list, match list, type; the Parcel constructor must read
        // them in this same order.
        dest.writeParcelable(this.autoProblem, flags);
        dest.writeTypedList(this.welcomeQuestion);
        dest.writeTypedList(this.matchQuestion);
        dest.writeInt(this.type);
    }

    protected AutoWelcomeProblemMsg(Parcel in) {
        this.autoProblem = in.readParcelable(AutoProblem.class.getClassLoader());
        // Lists written as null come back as null, as in the JSON path.
        this.welcomeQuestion = in.createTypedArrayList(AutoProblem.CREATOR);
        this.matchQuestion = in.createTypedArrayList(AutoProblem.CREATOR);
        this.type = in.readInt();
    }

    public static final Creator<AutoWelcomeProblemMsg> CREATOR = new Creator<AutoWelcomeProblemMsg>() {
        @Override
        public AutoWelcomeProblemMsg createFromParcel(Parcel source) {
            return new AutoWelcomeProblemMsg(source);
        }

        @Override
        public AutoWelcomeProblemMsg[] newArray(int size) {
            return new AutoWelcomeProblemMsg[size];
        }
    };
}
