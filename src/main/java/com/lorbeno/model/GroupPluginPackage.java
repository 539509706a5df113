/*
 * Holds one purchasable package listed under a GroupPlugin (id, name, description, price, duration
 * unit and base as strings, and a lifetime flag) and moves it through an Android Parcel.
 * GroupPlugin writes arrays of these with writeTypedArray and reads them back through CREATOR,
 * which calls the protected Parcel constructor.
 */
package com.lorbeno.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupPluginPackage implements Parcelable {
    String mId;
    String mName;
    String mDesc;
    String mPrice;
    String mDurationUnit;
    String mDurationBase;
    /**
     * Boxed, but writeToParcel unboxes it, so it must be non-null before parceling. After a parcel
     * round trip it is always true or false, never null.
     */
    Boolean mIsLifeTimePackage;

    public Boolean getIsLifeTimePackage() {
        return mIsLifeTimePackage;
    }

    public void setIsLifeTimePackage(Boolean mIsLifeTime) {
        this.mIsLifeTimePackage = mIsLifeTime;
    }

    public String getDurationUnit() {
        return mDurationUnit;
    }

    public void setDurationUnit(String mDuration_unit) {
        this.mDurationUnit = mDuration_unit;
    }

    public String getDurationBase() {
        return mDurationBase;
    }

    public void setDurationBase(String mDuration_base) {
        this.mDurationBase = mDuration_base;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public GroupPluginPackage(String id, String name, String desc, String price, String duration_unit, String duration_base, Boolean isLifeTimePackage){
        this.mId = id;
        this.mName = name;
        this.mDesc = desc;
        this.mPrice = price;
        this.mDurationUnit = duration_unit;
        this.mDurationBase = duration_base;
        this.mIsLifeTimePackage = isLifeTimePackage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mDesc);
        dest.writeString(this.mPrice);
        dest.writeString(this.mDurationUnit);
        dest.writeString(this.mDurationBase);
        // Sends the flag as a one-element boolean array. The reader must supply an array of the
        // same length, because readBooleanArray rejects a length mismatch.
        dest.writeBooleanArray(new boolean[]{this.mIsLifeTimePackage});
    }

    protected GroupPluginPackage(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mDesc = in.readString();
        this.mPrice = in.readString();
        this.mDurationUnit = in.readString();
        this.mDurationBase = in.readString();
        // Length 1 matches the array writeToParcel writes.
        boolean[] arr = new boolean[1];
        in.readBooleanArray(arr);
        this.mIsLifeTimePackage = arr[0];
    }

    /**
     * GroupPlugin also passes this to createTypedArray when it rebuilds its package array.
     */
    public static final Parcelable.Creator<GroupPluginPackage> CREATOR = new Parcelable.Creator<GroupPluginPackage>() {
        public GroupPluginPackage createFromParcel(Parcel source) {
            return new GroupPluginPackage(source);
        }

        public GroupPluginPackage[] newArray(int size) {
            return new GroupPluginPackage[size];
        }
    };



}
