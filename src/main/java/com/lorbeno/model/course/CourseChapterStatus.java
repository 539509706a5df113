/*
 * Holds one status record parsed by Gson from the short JSON keys did, typ, stts and perc. It can
 * be carried between Android components either as a Parcelable or through Java serialization.
 * writeToParcel and the Parcel constructor move the four fields in one fixed order, and CREATOR
 * rebuilds instances from that order.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseChapterStatus implements Serializable, Parcelable {

    /**
     * Named status codes; the status field is a plain int, and neither its setter nor Gson parsing
     * limits it to these four values.
     */
    public static final int OPEN = 1, PARTIAL = 2, SUBMITTED = 3, COMPLETE = 4;

    @SerializedName("did")
    private String did;
    @SerializedName("typ")
    private int typ;
    @SerializedName("stts")
    private int status;
    @SerializedName("perc")
    private int percentage;

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setTyp(int typ) {
        this.typ = typ;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDid() {
        return did;
    }

    public int getTyp() {
        return typ;
    }

    public int getStatus() {
        return status;
    }

    public CourseChapterStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.did);
        dest.writeInt(this.typ);
        dest.writeInt(this.status);
        dest.writeInt(this.percentage);
    }

    /**
     * Reads did, typ, status and percentage in exactly the order writeToParcel wrote them;
     * swapping two reads silently swaps their values, so for example typ would take the status
     * code.
     */
    protected CourseChapterStatus(Parcel in) {
        this.did = in.readString();
        this.typ = in.readInt();
        this.status = in.readInt();
        this.percentage = in.readInt();
    }

    public static final Parcelable.Creator<CourseChapterStatus> CREATOR = new Parcelable.Creator<CourseChapterStatus>() {
        @Override
        public CourseChapterStatus createFromParcel(Parcel source) {
            return new CourseChapterStatus(source);
        }

        @Override
        public CourseChapterStatus[] newArray(int size) {
            return new CourseChapterStatus[size];
        }
    };
}
