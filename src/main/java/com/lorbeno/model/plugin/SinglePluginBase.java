/*
 * Wraps a single-plugin response: a SinglePluginData payload and a success flag. It follows the
 * same pattern as PluginBase. The payload is parceled as a nested Parcelable and then one byte for
 * the flag, and CREATOR reads them back into a fresh instance in that order.
 */
package com.lorbeno.model.plugin;

import android.os.Parcel;
import android.os.Parcelable;

public class SinglePluginBase implements Parcelable {

    private SinglePluginData data;
    private boolean success;

    public SinglePluginData getData() {
        return data;
    }

    public void setData(SinglePluginData data) {
        this.data = data;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name with the payload, which readParcelable in CREATOR
        // needs to find SinglePluginData's CREATOR.
        dest.writeParcelable(this.data, flags);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SinglePluginBase> CREATOR = new Creator<SinglePluginBase>() {
        @Override
        public SinglePluginBase createFromParcel(Parcel source) {
            SinglePluginBase result = new SinglePluginBase();
            result.data = source.readParcelable(SinglePluginData.class.getClassLoader());
            // The flag byte comes after the payload: it is written as 1 for true, and any nonzero
            // byte is read as true.
            result.success = source.readByte() != 0;
            return result;
        }

        @Override
        public SinglePluginBase[] newArray(int size) {
            return new SinglePluginBase[size];
        }
    };
}
