/*
 * Holds one plugin package's id, name, description, price, plugin id, duration unit and base, acc
 * and numeric duration. The fields are mapped from JSON keys by Gson and parcelled for Android.
 * Price and the duration parts other than packageDuration are kept as strings, and nothing here
 * parses them.
 */
package com.lorbeno.model.gpl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PluginPackage implements Parcelable {
    @Expose
    @SerializedName("_id")
    public String id;
    @Expose
    @SerializedName("package_name")
    public String packageName;
    @Expose
    @SerializedName("package_desc")
    public String packageDesc;
    @Expose
    @SerializedName("package_price")
    public String packagePrice;
    @Expose
    @SerializedName("plugin_id")
    public String pluginId;
    @Expose
    @SerializedName("duration_unit")
    public String durationUnit;
    @Expose
    @SerializedName("duration_base")
    public String durationBase;
    @Expose
    @SerializedName("acc")
    public String acc;
    @Expose
    @SerializedName("package_duration")
    public long packageDuration;

    public PluginPackage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel has no field tags, so the Parcel constructor must read these nine values in
        // exactly this order. Inserting a field in only one place shifts every later string and
        // misaligns the final long read of packageDuration.
        dest.writeString(this.id);
        dest.writeString(this.packageName);
        dest.writeString(this.packageDesc);
        dest.writeString(this.packagePrice);
        dest.writeString(this.pluginId);
        dest.writeString(this.durationUnit);
        dest.writeString(this.durationBase);
        dest.writeString(this.acc);
        dest.writeLong(this.packageDuration);
    }

    protected PluginPackage(Parcel in) {
        // Strings are read back as written, so a null field stays null after the round trip.
        this.id = in.readString();
        this.packageName = in.readString();
        this.packageDesc = in.readString();
        this.packagePrice = in.readString();
        this.pluginId = in.readString();
        this.durationUnit = in.readString();
        this.durationBase = in.readString();
        this.acc = in.readString();
        this.packageDuration = in.readLong();
    }

    public static final Creator<PluginPackage> CREATOR = new Creator<PluginPackage>() {
        @Override
        public PluginPackage createFromParcel(Parcel source) {
            return new PluginPackage(source);
        }

        @Override
        public PluginPackage[] newArray(int size) {
            return new PluginPackage[size];
        }
    };
}
