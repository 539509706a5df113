/*
 * Wraps a notification response as a success flag plus a GenericNotificationData payload. Gson
 * fills it from JSON, and it is parcelled with writeValue/readValue, which write a type tag before
 * each value, unlike the typed writes in the other classes here.
 */
package com.lorbeno.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericNotification implements Parcelable {


    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private GenericNotificationData data;

    /**
     * readValue returns an Object that is cast back. The Boolean cast is unboxed into the
     * primitive field, and the data value is rebuilt through its CREATOR using the given class
     * loader.
     */
    protected GenericNotification(Parcel in) {
        success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        data = (GenericNotificationData) in.readValue(GenericNotificationData.class.getClassLoader());
    }

    /**
     * This no-arg constructor is the one Gson instantiates before filling success and data.
     */
    public GenericNotification() {
    }

    public static final Creator<GenericNotification> CREATOR = new Creator<GenericNotification>() {
        @Override
        public GenericNotification createFromParcel(Parcel in) {
            return new GenericNotification(in);
        }

        @Override
        public GenericNotification[] newArray(int size) {
            return new GenericNotification[size];
        }
    };

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public GenericNotificationData getData() {
        return data;
    }

    public void setData(GenericNotificationData data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue boxes success into a Boolean and writes the data with its Parcelable tag. The two
     * values must be read back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        dest.writeValue(data);
    }
}
