/*
 * Holds one quiz decoded by Gson and lets it be passed in a Parcel or through Java serialization.
 * Fields with no SerializedName, such as id, chapterId, lectureId and isFromLecture, are matched
 * by Gson's field naming policy, and the local selection flag is transient. The Parcel constructor
 * and writeToParcel list the fields in one shared order, which must stay the same in both.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model class to represent
 * Course quiz data
 */
public class CourseQuiz implements Serializable, Parcelable {


    /**
     * Quiz id
     */
    private String id;

    /**
     * Test name
     */
    @SerializedName("nm")
    private String nm;

    /**
     * Test description
     */
    @SerializedName("dsc")
    private String dsc;

    @SerializedName("gid")
    private String gid;

    @SerializedName("plid")
    private String plid;

    @SerializedName("gcod")
    private String gcod;

    /**
     * Test id
     */
    @SerializedName("tid")
    private String testId;

    /**
     * chapterId, lectureId and isFromLecture are set through their setters, and writeToParcel
     * always writes them into the Parcel.
     */
    private String chapterId;

    private String lectureId;

    private boolean isFromLecture;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    public boolean isFromLecture() {
        return isFromLecture;
    }

    public void setFromLecture(boolean fromLecture) {
        isFromLecture = fromLecture;
    }

    /**
     * Selection state; kept out of serialization
     */
    private transient boolean isSelected = false;

    /**
     * extras is the only field here marked Expose; it maps to the JSON array under extras and
     * stays null when that key is absent.
     */
    @Expose
    @SerializedName("extras")
    private ArrayList<String> extras;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    /**
     * Empty Constructor
     */
    public CourseQuiz() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setPlid(String plid) {
        this.plid = plid;
    }

    public void setGcod(String gcod) {
        this.gcod = gcod;
    }

    public String getNm() {
        return nm;
    }

    public String getDsc() {
        return dsc;
    }

    public String getGid() {
        return gid;
    }

    public String getPlid() {
        return plid;
    }

    public String getGcod() {
        return gcod;
    }

    public ArrayList<String> getExtras() {
        return extras;
    }

    public void setExtras(ArrayList<String> extras) {
        this.extras = extras;
    }

    /**
     * Reads nine strings, then two flag bytes, then the extras list, mirroring writeToParcel; one
     * missing or extra read would shift every value after it.
     */
    protected CourseQuiz(Parcel in) {
        id = in.readString();
        nm = in.readString();
        dsc = in.readString();
        gid = in.readString();
        plid = in.readString();
        gcod = in.readString();
        testId = in.readString();
        chapterId = in.readString();
        lectureId = in.readString();
        isFromLecture = in.readByte() != 0;
        // Java serialization skips the transient isSelected, but the Parcel carries it, so a
        // parceled copy keeps its selection.
        isSelected = in.readByte() != 0;
        extras = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nm);
        dest.writeString(dsc);
        dest.writeString(gid);
        dest.writeString(plid);
        dest.writeString(gcod);
        dest.writeString(testId);
        dest.writeString(chapterId);
        dest.writeString(lectureId);
        dest.writeByte((byte) (isFromLecture ? 1 : 0));
        // Each boolean goes as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        // writeStringList writes a length of -1 for null, and createStringArrayList reads that
        // back as null.
        dest.writeStringList(extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds a CourseQuiz, and newArray serves
     * arrays of quizzes.
     */
    public static final Creator<CourseQuiz> CREATOR = new Creator<CourseQuiz>() {
        @Override
        public CourseQuiz createFromParcel(Parcel source) {
            return new CourseQuiz(source);
        }

        @Override
        public CourseQuiz[] newArray(int size) {
            return new CourseQuiz[size];
        }
    };
}
