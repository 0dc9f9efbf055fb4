// Stand-in for the IM SDK's voice message (io.rong.message.VoiceMessage).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag("RC:VcMsg")
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;
    private String extra;

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage m = new VoiceMessage();
        m.uri = uri;
        m.duration = duration;
        return m;
    }

    private VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        JSONObject o = JSONObject.parseObject(new String(data, StandardCharsets.UTF_8));
        String u = o.getString("uri");
        uri = u == null ? null : Uri.parse(u);
        duration = o.getIntValue("duration");
        extra = o.getString("extra");
    }

    public Uri getUri() {
        return uri;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * User info set on this content is neither encoded nor parcelled here, unlike the SDK's
     * built-in messages, which carry it in both.
     */
    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        o.put("uri", uri == null ? null : uri.toString());
        o.put("duration", duration);
        o.put("extra", extra);
        return o.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeInt(duration);
        dest.writeString(extra);
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            VoiceMessage m = obtain(source.readParcelable(Uri.class.getClassLoader()), source.readInt());
            m.extra = source.readString();
            return m;
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
