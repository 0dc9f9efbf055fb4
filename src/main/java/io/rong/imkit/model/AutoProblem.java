/*
 * A question title paired with its answer content that can be written to and rebuilt from a
 * Parcel.
 */
package io.rong.imkit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自动问答的问题：标题为问题，内容为回答
 */
public class AutoProblem implements Parcelable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    public AutoProblem() {
    }

    protected AutoProblem(Parcel in) {
        // Reads title then content, the same order writeToParcel writes them; changing one order
        // without the other swaps the two fields.
        this.title = in.readString();
        this.content = in.readString();
    }

    /**
     * The platform looks up CREATOR to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<AutoProblem> CREATOR = new Creator<AutoProblem>() {
        @Override
        public AutoProblem createFromParcel(Parcel source) {
            return new AutoProblem(source);
        }

        @Override
        public AutoProblem[] newArray(int size) {
            return new AutoProblem[size];
        }
    };
}
