package com.lorbeno.model.others;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An extra resource of a course (from the content's "others" map): name, description, type and
 * link. Types 1 (PDF) and 3 are course files behind a signed URL; any other type is a web link.
 */
public class Others implements Serializable, Parcelable {

    @Expose
    @SerializedName("nm")
    private String nm;

    @Expose
    @SerializedName("dsc")
    private String dsc;

    @Expose
    @SerializedName("typ")
    private int typ;

    @Expose
    @SerializedName("url")
    private String url;

    public Others() {
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public int getTyp() {
        return typ;
    }

    public void setTyp(int typ) {
        this.typ = typ;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nm);
        dest.writeString(this.dsc);
        dest.writeInt(this.typ);
        dest.writeString(this.url);
    }

    protected Others(Parcel in) {
        this.nm = in.readString();
        this.dsc = in.readString();
        this.typ = in.readInt();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<Others> CREATOR = new Parcelable.Creator<Others>() {
        @Override
        public Others createFromParcel(Parcel source) {
            return new Others(source);
        }

        @Override
        public Others[] newArray(int size) {
            return new Others[size];
        }
    };
}
