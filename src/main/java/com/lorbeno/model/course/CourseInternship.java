/*
 * Holds a course's internship block: a flag, a text, a button label and a URL, parsed by Gson and
 * carried through a Parcel or Java serialization. All four fields carry @Expose, so they still
 * take part when a Gson instance excludes fields without that annotation. The Parcel constructor
 * and writeToParcel handle the fields in the same order.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseInternship implements Parcelable, Serializable {

    /**
     * A Boolean, so null means the JSON had no is_internship key. The Parcel encoding keeps null
     * apart from false.
     */
    @Expose
    @SerializedName("is_internship")
    private Boolean isInternship;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("btn")
    private String btn;
    @Expose
    @SerializedName("get_url")
    private String getUrl;

    public CourseInternship() {
    }

    protected CourseInternship(Parcel in) {
        byte tmpIsInternship = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value gives
        // false. For example, false is written as 2, which is not 0 and not 1, so it reads back as
        // false.
        isInternship = tmpIsInternship == 0 ? null : tmpIsInternship == 1;
        text = in.readString();
        btn = in.readString();
        getUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the Boolean as one byte: null writes 0, true writes 1, false writes 2. The
        // constructor relies on exactly this mapping.
        dest.writeByte((byte) (isInternship == null ? 0 : isInternship ? 1 : 2));
        dest.writeString(text);
        dest.writeString(btn);
        dest.writeString(getUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseInternship> CREATOR = new Creator<CourseInternship>() {
        @Override
        public CourseInternship createFromParcel(Parcel in) {
            return new CourseInternship(in);
        }

        @Override
        public CourseInternship[] newArray(int size) {
            return new CourseInternship[size];
        }
    };

    public Boolean getInternship() {
        return isInternship;
    }

    public void setInternship(Boolean internship) {
        isInternship = internship;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public String getGetUrl() {
        return getUrl;
    }

    public void setGetUrl(String getUrl) {
        this.getUrl = getUrl;
    }

}
