/*
 * Describes a paid plugin offer as four strings, price, baseOfSubc, unitsOfBase and name, which
 * Gson reads from the keys p, b, u and n. It can also be built directly through the four-argument
 * constructor or the setters. As a Parcelable, its writeToParcel and Parcel constructor move the
 * four strings in the same order.
 */
package com.lorbeno.model.plugin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaidPluginData implements Parcelable {
    // JSON keys are the short names used by the server
    @SerializedName("p")
    private String price;
    @SerializedName("b")
    private String baseOfSubc;
    @SerializedName("u")
    private String unitsOfBase;
    @SerializedName("n")
    private String name;

    /**
     * Gson and callers can create an empty instance through this constructor, and all four fields
     * start null.
     */
    public PaidPluginData() {
    }

    /**
     * The arguments follow the parcel order: price, baseOfSubc, unitsOfBase, name.
     */
    public PaidPluginData(String price, String baseOfSubc, String unitsOfBase, String name) {
        this.price = price;
        this.baseOfSubc = baseOfSubc;
        this.unitsOfBase = unitsOfBase;
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBaseOfSubc() {
        return baseOfSubc;
    }

    public void setBaseOfSubc(String baseOfSubc) {
        this.baseOfSubc = baseOfSubc;
    }

    public String getUnitsOfBase() {
        return unitsOfBase;
    }

    public void setUnitsOfBase(String unitsOfBase) {
        this.unitsOfBase = unitsOfBase;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Labels use the JSON keys rather than the field names, for example PaidPluginData{p='10',
     * b='m', u='1', n='x'}.
     */
    @Override
    public String toString() {
        return "PaidPluginData{" +
                "p='" + price + '\'' +
                ", b='" + baseOfSubc + '\'' +
                ", u='" + unitsOfBase + '\'' +
                ", n='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.price);
        dest.writeString(this.baseOfSubc);
        dest.writeString(this.unitsOfBase);
        dest.writeString(this.name);
    }

    /**
     * Reads the four strings back in write order. A null written by writeString comes back as null
     * from readString.
     */
    protected PaidPluginData(Parcel in) {
        this.price = in.readString();
        this.baseOfSubc = in.readString();
        this.unitsOfBase = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<PaidPluginData> CREATOR = new Parcelable.Creator<PaidPluginData>() {
        @Override
        public PaidPluginData createFromParcel(Parcel source) {
            return new PaidPluginData(source);
        }

        @Override
        public PaidPluginData[] newArray(int size) {
            return new PaidPluginData[size];
        }
    };
}
