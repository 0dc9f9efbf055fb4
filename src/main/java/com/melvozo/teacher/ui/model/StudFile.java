/*
 * Bundles a StudFileDetail base section, several free-text fields, int codes and two
 * EvaluationResult results into one record that moves between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor must handle the twelve fields in one
 * identical order, because a Parcel is read back strictly in sequence. The order in which the
 * fields are declared differs and does not matter. The twelve-argument constructor fills every
 * field at once, while the empty constructor leaves them to the setters.
 */
package com.melvozo.teacher.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生档案信息模型
 */
public class StudFile implements Parcelable{
    private StudFileDetail baseInfo;//基础信息
    private String dissertation;//学业情况

    private String activity;//课外活动
    private int autoSelectSchool;//智能选校
    private String award;//奖状

    private int onlineService;//是否继续使用 在线服务
    private String stu_obj;//学生的目标意向
    private String target_abroad;//报名所有服务的目标


    private int recentlyScore;//最近一次考试成绩

    private int studentType;//学生身份
    private EvaluationResult evaluationResult;//综合素质测评
    private EvaluationResult holland;//霍兰测评结果

    public String getDissertation() {
        return dissertation;
    }

    public void setDissertation(String dissertation) {
        this.dissertation = dissertation;
    }

    public EvaluationResult getHolland() {
        return holland;
    }

    public void setHolland(EvaluationResult holland) {
        this.holland = holland;
    }

    public int getStudentType() {
        return studentType;
    }

    public void setStudentType(int studentType) {
        this.studentType = studentType;
    }

    public EvaluationResult getEvaluationResult() {
        return evaluationResult;
    }

    public void setEvaluationResult(EvaluationResult evaluationResult) {
        this.evaluationResult = evaluationResult;
    }

    public int getRecentlyScore() {
        return recentlyScore;
    }

    public void setRecentlyScore(int recentlyScore) {
        this.recentlyScore = recentlyScore;
    }

    public StudFileDetail getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(StudFileDetail baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public int getAutoSelectSchool() {
        return autoSelectSchool;
    }

    public void setAutoSelectSchool(int autoSelectSchool) {
        this.autoSelectSchool = autoSelectSchool;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public int getOnlineService() {
        return onlineService;
    }

    public void setOnlineService(int onlineService) {
        this.onlineService = onlineService;
    }

    public String getStu_obj() {
        return stu_obj;
    }

    public void setStu_obj(String stu_obj) {
        this.stu_obj = stu_obj;
    }

    public String getTarget_abroad() {
        return target_abroad;
    }

    public void setTarget_abroad(String target_abroad) {
        this.target_abroad = target_abroad;
    }

    /**
     * Leaves the strings and nested objects null and the int codes 0 until setters run.
     */
    public StudFile(){

    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is activity, dissertation, autoSelectSchool, award, baseInfo,
        // onlineService, stu_obj, target_abroad, recentlyScore, studentType, evaluationResult,
        // holland, and StudFile(Parcel) reads in exactly this sequence.
        dest.writeString(activity);
        dest.writeString(dissertation);
        dest.writeInt(autoSelectSchool);
        dest.writeString(award);
        // writeParcelable records the concrete class name ahead of the object's own data, or a
        // null marker, so a null baseInfo is written safely and comes back as null.
        dest.writeParcelable(baseInfo, flags);
        dest.writeInt(onlineService);
        dest.writeString(stu_obj);
        dest.writeString(target_abroad);
        dest.writeInt(recentlyScore);
        dest.writeInt(studentType);
        // The two EvaluationResult fields share one type, so swapping their read order would
        // silently put the holland result into evaluationResult with no error.
        dest.writeParcelable(evaluationResult, flags);
        dest.writeParcelable(holland, flags);
    }

    /**
     * CREATOR is the static field that the Android framework looks up by name to rebuild StudFile
     * objects; newArray only allocates an array of nulls.
     */
    public static final Creator<StudFile> CREATOR = new Creator<StudFile>() {
        @Override
        public StudFile createFromParcel(Parcel source) {
            return new StudFile(source);
        }

        @Override
        public StudFile[] newArray(int size) {
            return new StudFile[size];
        }
    };

    protected StudFile(Parcel in) {
        this.activity = in.readString();
        this.dissertation = in.readString();
        this.autoSelectSchool = in.readInt();
        this.award = in.readString();
        // readParcelable uses the given class loader to load the class whose name was written, so
        // that loader must be able to see StudFileDetail.
        this.baseInfo = in.readParcelable(StudFileDetail.class.getClassLoader());
        this.onlineService = in.readInt();
        this.stu_obj = in.readString();
        this.target_abroad = in.readString();
        this.recentlyScore = in.readInt();
        this.studentType = in.readInt();
        this.evaluationResult = in.readParcelable(EvaluationResult.class.getClassLoader());
        // Reuses the EvaluationResult class loader, because holland is written with the same type
        // as evaluationResult.
        this.holland = in.readParcelable(EvaluationResult.class.getClassLoader());
    }

    /**
     * The parameter order follows the parcel write order rather than the field declaration order.
     * The nested objects are stored by reference, with no copying and no null checks.
     */
    public StudFile(String activity, String dissertation, int autoSelectSchool, String award, StudFileDetail baseInfo, int onlineService, String stu_obj, String target_abroad, int recentlyScore, int studentType, EvaluationResult evaluationResult, EvaluationResult holland) {
        this.activity = activity;
        this.dissertation = dissertation;
        this.autoSelectSchool = autoSelectSchool;
        this.award = award;
        this.baseInfo = baseInfo;
        this.onlineService = onlineService;
        this.stu_obj = stu_obj;
        this.target_abroad = target_abroad;
        this.recentlyScore = recentlyScore;
        this.studentType = studentType;
        this.evaluationResult = evaluationResult;
        this.holland = holland;
    }
}
