/*
 * Wraps a plugin-list response: a PluginListData payload and a success flag. The parcel holds the
 * payload as a nested Parcelable followed by one byte for the flag. CREATOR reads them back in
 * that order into a fresh instance.
 */
package com.lorbeno.model.plugin;

import android.os.Parcel;
import android.os.Parcelable;

public class PluginBase implements Parcelable {

    private PluginListData data;
    private boolean success;

    public PluginListData getData() {
        return data;
    }

    public void setData(PluginListData data) {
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
        // writeParcelable also writes the class name, which lets readParcelable in CREATOR find
        // PluginListData's CREATOR through the given class loader.
        dest.writeParcelable(data, flags);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<PluginBase> CREATOR = new Creator<PluginBase>() {
        @Override
        public PluginBase createFromParcel(Parcel source) {
            PluginBase result = new PluginBase();
            result.data = source.readParcelable(PluginListData.class.getClassLoader());
            // Read after data because writeToParcel writes the flag byte last. Any nonzero byte
            // means true.
            result.success = source.readByte() != 0;
            return result;
        }

        @Override
        public PluginBase[] newArray(int size) {
            return new PluginBase[size];
        }
    };
}
