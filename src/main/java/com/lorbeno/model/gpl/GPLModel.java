/*
 * Wraps the response as a success flag and a GPLData payload read from the success and data keys,
 * and parcels both in that order.
 */
package com.lorbeno.model.gpl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GPLModel implements Parcelable {
    @Expose
    @SerializedName("success")
    public boolean success;
    @Expose
    @SerializedName("data")
    public GPLData data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        // writeParcelable records the payload's class before its contents, so the reader resolves
        // it with GPLData's class loader; a null data field is written as null and read back as
        // null.
        dest.writeParcelable(this.data, flags);
    }

    public GPLModel() {
    }

    protected GPLModel(Parcel in) {
        this.success = in.readByte() != 0;
        this.data = in.readParcelable(GPLData.class.getClassLoader());
    }

    public static final Creator<GPLModel> CREATOR = new Creator<GPLModel>() {
        @Override
        public GPLModel createFromParcel(Parcel source) {
            return new GPLModel(source);
        }

        @Override
        public GPLModel[] newArray(int size) {
            return new GPLModel[size];
        }
    };
}
