package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A price option of a course: the price and the access period, unit times base, where base is
 * "d", "w", "m" or "y" (e.g. unit "3", base "m" is three months). Serializable for the package
 * maps kept in bundles, Parcelable for the package lists.
 */
public class CoursePackage implements Serializable, Parcelable {

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("unit")
    private String unit;

    @Expose
    @SerializedName("base")
    private String base;

    public CoursePackage() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.price);
        dest.writeString(this.unit);
        dest.writeString(this.base);
    }

    protected CoursePackage(Parcel in) {
        this.id = in.readString();
        this.price = in.readString();
        this.unit = in.readString();
        this.base = in.readString();
    }

    public static final Parcelable.Creator<CoursePackage> CREATOR = new Parcelable.Creator<CoursePackage>() {
        @Override
        public CoursePackage createFromParcel(Parcel source) {
            return new CoursePackage(source);
        }

        @Override
        public CoursePackage[] newArray(int size) {
            return new CoursePackage[size];
        }
    };
}
