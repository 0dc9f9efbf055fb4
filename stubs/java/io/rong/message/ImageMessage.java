// Stand-in for the IM SDK's image message (io.rong.message.ImageMessage).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.localUri = localUri;
        return m;
    }

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject o = JSONObject.parseObject(new String(data, StandardCharsets.UTF_8));
        thumUri = uri(o.getString("thumUri"));
        localUri = uri(o.getString("localUri"));
    }

    private static Uri uri(String s) {
        return s == null ? null : Uri.parse(s);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    /**
     * Only the thumbnail and local URIs are encoded or parcelled, while the SDK's image message
     * also carries the remote URI of the uploaded image and the attached user info.
     */
    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        o.put("thumUri", thumUri == null ? null : thumUri.toString());
        o.put("localUri", localUri == null ? null : localUri.toString());
        return o.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(thumUri, flags);
        dest.writeParcelable(localUri, flags);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return obtain(source.readParcelable(Uri.class.getClassLoader()), source.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
