/*
 * Holds one evaluation result (user name, name, result text, description and Holland score, all
 * strings) and lets Android pass it between components as a Parcelable. writeToParcel writes the
 * five fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR is the hook the platform calls to rebuild instances and arrays from a Parcel.
 */
package com.melvozo.teacher.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 测评结果
 */
public class EvaluationResult implements Parcelable {

    private String user_name;
    private String name;
    private String result;
    private String description;
    private String holland_score;

    public EvaluationResult() {
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHolland_score() {
        return holland_score;
    }

    public void setHolland_score(String holland_score) {
        this.holland_score = holland_score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; changing one side alone
        // shifts every later field into the wrong slot.
        dest.writeString(this.user_name);
        dest.writeString(this.name);
        dest.writeString(this.result);
        dest.writeString(this.description);
        dest.writeString(this.holland_score);
    }

    /**
     * Reads strings in exactly the order writeToParcel wrote them; a null field is written and
     * read back as null.
     */
    protected EvaluationResult(Parcel in) {
        this.user_name = in.readString();
        this.name = in.readString();
        this.result = in.readString();
        this.description = in.readString();
        this.holland_score = in.readString();
    }

    public static final Creator<EvaluationResult> CREATOR = new Creator<EvaluationResult>() {
        @Override
        public EvaluationResult createFromParcel(Parcel source) {
            return new EvaluationResult(source);
        }

        @Override
        public EvaluationResult[] newArray(int size) {
            return new EvaluationResult[size];
        }
    };
}
