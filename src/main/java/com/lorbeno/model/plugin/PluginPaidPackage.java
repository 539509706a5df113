/*
 * Describes one paid package of a plugin as seven strings (acc, package_desc, duration_base,
 * package_name, _id, duration_unit, package_price) and a long package_duration. As a Parcelable,
 * writeToParcel writes the seven strings and then the long, and the Parcel constructor reads them
 * back in the same order. toString prints every field.
 */
package com.lorbeno.model.plugin;

import android.os.Parcel;
import android.os.Parcelable;

public class PluginPaidPackage implements Parcelable {

    private String acc;
    private String package_desc;
    private String duration_base;
    private String package_name;
    private String _id;
    private String duration_unit;
    private String package_price;
    /**
     * A primitive, so it reads 0 until it is set or read from a parcel.
     */
    private long package_duration;

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getPackage_desc() {
        return package_desc;
    }

    public void setPackage_desc(String package_desc) {
        this.package_desc = package_desc;
    }

    public String getDuration_base() {
        return duration_base;
    }

    public void setDuration_base(String duration_base) {
        this.duration_base = duration_base;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getDuration_unit() {
        return duration_unit;
    }

    public void setDuration_unit(String duration_unit) {
        this.duration_unit = duration_unit;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public long getPackage_duration() {
        return package_duration;
    }

    /**
     * The int argument widens to long when assigned, so 30 is stored as 30L.
     */
    public void setPackage_duration(int package_duration) {
        this.package_duration = package_duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: acc, package_desc, duration_base, package_name, _id, duration_unit,
        // package_price, package_duration. The Parcel constructor must read in exactly this order.
        dest.writeString(this.acc);
        dest.writeString(this.package_desc);
        dest.writeString(this.duration_base);
        dest.writeString(this.package_name);
        dest.writeString(this._id);
        dest.writeString(this.duration_unit);
        dest.writeString(this.package_price);
        // The long goes last, so the constructor reads it with readLong after all seven strings.
        dest.writeLong(this.package_duration);
    }

    public PluginPaidPackage() {
    }

    /**
     * CREATOR builds instances through this constructor. A null string written above comes back as
     * null from readString.
     */
    protected PluginPaidPackage(Parcel in) {
        this.acc = in.readString();
        this.package_desc = in.readString();
        this.duration_base = in.readString();
        this.package_name = in.readString();
        this._id = in.readString();
        this.duration_unit = in.readString();
        this.package_price = in.readString();
        this.package_duration = in.readLong();
    }

    public static final Parcelable.Creator<PluginPaidPackage> CREATOR = new Parcelable.Creator<PluginPaidPackage>() {
        @Override
        public PluginPaidPackage createFromParcel(Parcel source) {
            return new PluginPaidPackage(source);
        }

        @Override
        public PluginPaidPackage[] newArray(int size) {
            return new PluginPaidPackage[size];
        }
    };

    /**
     * Prints every field in declaration order, for example PluginPaidPackage{acc='a', ...,
     * package_duration=30}.
     */
    @Override
    public String toString() {
        return "PluginPaidPackage{" +
                "acc='" + acc + '\'' +
                ", package_desc='" + package_desc + '\'' +
                ", duration_base='" + duration_base + '\'' +
                ", package_name='" + package_name + '\'' +
                ", _id='" + _id + '\'' +
                ", duration_unit='" + duration_unit + '\'' +
                ", package_price='" + package_price + '\'' +
                ", package_duration=" + package_duration +
                '}';
    }
}
