/*
 * Course item model that Gson fills from short JSON keys and that also implements Serializable and
 * Parcelable. chapterId, lectureId, isFromLecture, isSelected and state have no JSON keys and are
 * set by callers. writeToParcel and the Parcel constructor move all twelve fields in one shared
 * order. The int constants name assignment types and item states, but nothing here ties the fields
 * to them.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseAssignmentPdfLinkProject implements Serializable, Parcelable {

    /**
     * Plain constants; assignmentType is stored as read from typ, with no check that it equals one
     * of these.
     */
    public static final int ASSIGNMENT_TYPE_READ = 123;
    public static final int ASSIGNMENT_TYPE_WRITE = 124;
    public static final int ASSIGNMENT_TYPE_UPLOAD = 125;

    public static final int STATE_ASSIGNMENT = 1;
    public static final int STATE_PDF = 2;
    public static final int STATE_LINK = 3;
    public static final int STATE_PROJECT = 4;

    @SerializedName("_id")
    private String id;

    @SerializedName("nm")
    private String nm;

    @SerializedName("dsc")
    private String dsc;

    @SerializedName("url")
    private String url;

    @SerializedName("file")
    private String file;

    @SerializedName("typ")
    private int assignmentType;

    @Expose
    @SerializedName("extras")
    private ArrayList<String> extras;

    private String chapterId;
    private String lectureId;

    private boolean isFromLecture;

    /**
     * transient keeps it out of Java serialization and, by default, out of Gson, yet writeToParcel
     * writes it, so a selection survives a parcel round trip but not the other two paths.
     */
    private transient boolean isSelected = false;

    /**
     * Defaults to 0, which matches none of the STATE_ constants (1 to 4) until a caller sets it.
     */
    private int state;

    public CourseAssignmentPdfLinkProject() {
    }

    /**
     * Must read in the same order writeToParcel writes; extras comes last, and
     * createStringArrayList returns null when a null list was written.
     */
    protected CourseAssignmentPdfLinkProject(Parcel in) {
        id = in.readString();
        nm = in.readString();
        dsc = in.readString();
        url = in.readString();
        file = in.readString();
        assignmentType = in.readInt();
        chapterId = in.readString();
        lectureId = in.readString();
        isFromLecture = in.readByte() != 0;
        state = in.readInt();
        isSelected = in.readByte() != 0;
        extras = in.createStringArrayList();
    }

    public static final Creator<CourseAssignmentPdfLinkProject> CREATOR = new Creator<CourseAssignmentPdfLinkProject>() {
        @Override
        public CourseAssignmentPdfLinkProject createFromParcel(Parcel in) {
            return new CourseAssignmentPdfLinkProject(in);
        }

        @Override
        public CourseAssignmentPdfLinkProject[] newArray(int size) {
            return new CourseAssignmentPdfLinkProject[size];
        }
    };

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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getAssignmentType() {
        return assignmentType;
    }

    public void setAssignmentType(int assignmentType) {
        this.assignmentType = assignmentType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getNm() {
        return nm;
    }

    public String getDsc() {
        return dsc;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public ArrayList<String> getExtras() {
        return extras;
    }

    public void setExtras(ArrayList<String> extras) {
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nm);
        dest.writeString(dsc);
        dest.writeString(url);
        dest.writeString(file);
        dest.writeInt(assignmentType);
        dest.writeString(chapterId);
        dest.writeString(lectureId);
        dest.writeByte((byte) (isFromLecture ? 1 : 0));
        dest.writeInt(state);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        // writeStringList accepts a null list, so an unset extras round-trips as null.
        dest.writeStringList(extras);
    }
}
