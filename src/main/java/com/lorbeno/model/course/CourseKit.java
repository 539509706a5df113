/*
 * Holds a course kit's request state: an id, a three-state requested flag, a description, a button
 * label, two URLs, a status text and a date kept as an unparsed string. Gson parses it from JSON
 * keys, and it is carried through a Parcel or Java serialization. The Parcel constructor and
 * writeToParcel share one field order: id, requested, dsc, btn, getUrl, viewDetailsUrl,
 * statusText, date. Changing it in one method and not the other shifts every later string.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseKit implements Parcelable, Serializable {

    @SerializedName("_id")
    private String id;
    /**
     * A Boolean, so it is null when the key is absent. Parceling keeps null distinct from false.
     */
    @SerializedName("requested")
    private Boolean requested;

    @SerializedName("dsc")
    private String dsc;
    @SerializedName("btn")
    private String btn;
    @SerializedName("get_url")
    private String getUrl;
    @SerializedName("view_details_url")
    private String viewDetailsUrl;

    @SerializedName("status_text")
    private String statusText;
    /**
     * Stored exactly as the JSON gives it. No parsing or format check happens here.
     */
    @SerializedName("date")
    private String date;
    public CourseKit() {

    }

    protected CourseKit(Parcel in) {
        id = in.readString();
        // The byte comes right after id: 0 gives null, 1 gives true, and anything else gives
        // false.
        byte tmpRequested = in.readByte();
        requested = tmpRequested == 0 ? null : tmpRequested == 1;
        dsc = in.readString();
        btn = in.readString();
        getUrl = in.readString();
        viewDetailsUrl = in.readString();
        statusText = in.readString();
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Writes null as 0, true as 1 and false as 2. For example, requested = false writes 2, and
        // the constructor reads 2 as false because it is neither 0 nor 1.
        dest.writeByte((byte) (requested == null ? 0 : requested ? 1 : 2));
        dest.writeString(dsc);
        dest.writeString(btn);
        dest.writeString(getUrl);
        dest.writeString(viewDetailsUrl);
        dest.writeString(statusText);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when rebuilding a CourseKit, and newArray allocates typed
     * arrays.
     */
    public static final Creator<CourseKit> CREATOR = new Creator<CourseKit>() {
        @Override
        public CourseKit createFromParcel(Parcel in) {
            return new CourseKit(in);
        }

        @Override
        public CourseKit[] newArray(int size) {
            return new CourseKit[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getRequested() {
        return requested;
    }

    public void setRequested(Boolean requested) {
        this.requested = requested;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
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

    public String getViewDetailsUrl() {
        return viewDetailsUrl;
    }

    public void setViewDetailsUrl(String viewDetailsUrl) {
        this.viewDetailsUrl = viewDetailsUrl;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
