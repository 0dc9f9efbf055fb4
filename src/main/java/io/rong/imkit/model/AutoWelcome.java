/*
 * Holds the automatic-conversation setup data: a list of auto-reply questions, a welcome question
 * list, single unknown-question and welcome-text entries, plus an int and a boolean switch. Beyond
 * its getters and setters it only packs itself into a Parcel and unpacks itself again, through the
 * CREATOR, so it can cross Android component boundaries. The write and read sides must handle the
 * fields in the same order, since a Parcel holds no field names.
 */
package io.rong.imkit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 自动会话数据
 */
public class AutoWelcome implements Parcelable {

    private List<AutoProblem> autoReplyQuestion;
    /**
     * Kept separate from isOpen below, and each is parcelled on its own, so setting one never
     * changes the other.
     */
    private int auto_replay_open;
    private boolean isOpen;
    private AutoProblem unknownQuestion;
    private List<AutoProblem> welcomeQuestion;
    private AutoProblem welcomeText;


    public List<AutoProblem> getAutoReplyQuestion() {
        return autoReplyQuestion;
    }

    public void setAutoReplyQuestion(List<AutoProblem> autoReplyQuestion) {
        this.autoReplyQuestion = autoReplyQuestion;
    }

    public int getAuto_replay_open() {
        return auto_replay_open;
    }

    public void setAuto_replay_open(int auto_replay_open) {
        this.auto_replay_open = auto_replay_open;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public AutoProblem getUnknownQuestion() {
        return unknownQuestion;
    }

    public void setUnknownQuestion(AutoProblem unknownQuestion) {
        this.unknownQuestion = unknownQuestion;
    }

    public List<AutoProblem> getWelcomeQuestion() {
        return welcomeQuestion;
    }

    public void setWelcomeQuestion(List<AutoProblem> welcomeQuestion) {
        this.welcomeQuestion = welcomeQuestion;
    }

    public AutoProblem getWelcomeText() {
        return welcomeText;
    }

    public void setWelcomeText(AutoProblem welcomeText) {
        this.welcomeText = welcomeText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here (reply list, int, boolean, unknown question, welcome list,
        // welcome text) must match the read order in the Parcel constructor exactly; swapping two
        // lines shifts every field after them.
        dest.writeTypedList(this.autoReplyQuestion);
        dest.writeInt(this.auto_replay_open);
        // Parcel has no boolean write here, so true becomes byte 1 and false byte 0; the reader
        // treats any non-zero byte as true.
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.unknownQuestion, flags);
        dest.writeTypedList(this.welcomeQuestion);
        dest.writeParcelable(this.welcomeText, flags);
    }

    public AutoWelcome() {
    }

    protected AutoWelcome(Parcel in) {
        // A null list written by writeTypedList comes back as null here rather than as an empty
        // list, so callers of the getters must still check for null.
        this.autoReplyQuestion = in.createTypedArrayList(AutoProblem.CREATOR);
        this.auto_replay_open = in.readInt();
        this.isOpen = in.readByte() != 0;
        this.unknownQuestion = in.readParcelable(AutoProblem.class.getClassLoader());
        this.welcomeQuestion = in.createTypedArrayList(AutoProblem.CREATOR);
        this.welcomeText = in.readParcelable(AutoProblem.class.getClassLoader());
    }

    public static final Creator<AutoWelcome> CREATOR = new Creator<AutoWelcome>() {
        @Override
        public AutoWelcome createFromParcel(Parcel source) {
            return new AutoWelcome(source);
        }

        @Override
        public AutoWelcome[] newArray(int size) {
            return new AutoWelcome[size];
        }
    };
}
