/*
 * Defines a custom RongIM message type, tagged "qxb:archivesMsg" and marked persisted, that
 * carries one StudFile. On the wire it is just the JSON of that StudFile, written by encode and
 * read by the byte[] constructor. Between Android components it travels as a Parcel through
 * writeToParcel and CREATOR. Each of these pairs must stay in step with the other half.
 */
package com.melvozo.teacher.rong.msg;

import android.os.Parcel;

import com.extend.util.JsonUtils;
import com.melvozo.teacher.ui.model.StudFile;
import com.melvozo.teacher.ui.model.Student;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "qxb:archivesMsg", flag = MessageTag.ISPERSISTED)
public class ArchivesMsg extends MessageContent {

    private StudFile studFile;
    private final String UTF_8 = "UTF-8";

    protected ArchivesMsg(Parcel in) {
        // Reads back the single parcelable that writeToParcel wrote.
        this.studFile = in.readParcelable(Student.class.getClassLoader());

    }

    public ArchivesMsg(StudFile studFile) {
        this.studFile = studFile;
    }

    /**
     * Decodes the bytes as UTF-8 JSON into a StudFile; if that charset were unsupported, studFile
     * would stay null.
     */
    public ArchivesMsg(byte[] data) {
        try {
            String jsonStr = new String(data, UTF_8);
            this.studFile = JsonUtils.fromJson(jsonStr, StudFile.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public StudFile getStudFile() {
        return studFile;
    }

    public void setStudFile(StudFile studFile) {
        this.studFile = studFile;
    }

    @Override
    public byte[] encode() {
        // The payload is the StudFile's JSON with no wrapper object, which is exactly the shape
        // the byte[] constructor parses.
        return JsonUtils.toJson(this.studFile).getBytes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.studFile, flags);
    }

    /**
     * Used by Android to rebuild messages from a Parcel through the protected constructor.
     */
    public static final Creator<ArchivesMsg> CREATOR = new Creator<ArchivesMsg>() {
        @Override
        public ArchivesMsg createFromParcel(Parcel source) {
            return new ArchivesMsg(source);
        }

        @Override
        public ArchivesMsg[] newArray(int size) {
            return new ArchivesMsg[size];
        }
    };
}
