package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a chapter's content order ("sequence"): the id of the item and its type (see
 * {@link com.lorbeno.helper.course.CourseSequenceHelper}: 1 lecture, 2 assignment, 3 quiz,
 * 4 lecture quiz, 5 document, 6 assignment without submission, 7 live lecture).
 */
public class CourseSequenceItem implements Serializable, Parcelable {

    @Expose
    @SerializedName("fid")
    private String fid;

    @Expose
    @SerializedName("type")
    private int type;

    public CourseSequenceItem() {
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fid);
        dest.writeInt(this.type);
    }

    protected CourseSequenceItem(Parcel in) {
        this.fid = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<CourseSequenceItem> CREATOR = new Parcelable.Creator<CourseSequenceItem>() {
        @Override
        public CourseSequenceItem createFromParcel(Parcel source) {
            return new CourseSequenceItem(source);
        }

        @Override
        public CourseSequenceItem[] newArray(int size) {
            return new CourseSequenceItem[size];
        }
    };
}
