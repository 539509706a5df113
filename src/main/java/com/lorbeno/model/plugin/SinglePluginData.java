/*
 * Holds one plugin together with its paid packages, and serves as the payload of SinglePluginBase.
 * The Plugin is parceled as a nested Parcelable with its class name, and the packages as a typed
 * array. Reading back therefore needs Plugin's class loader first and PluginPaidPackage's CREATOR
 * second.
 */
package com.lorbeno.model.plugin;

import android.os.Parcel;
import android.os.Parcelable;

public class SinglePluginData implements Parcelable {
    private Plugin plugin_data;
    private PluginPaidPackage[] pkgs;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.plugin_data, flags);
        dest.writeTypedArray(this.pkgs, flags);
    }

    public SinglePluginData() {
    }

    protected SinglePluginData(Parcel in) {
        this.plugin_data = in.readParcelable(Plugin.class.getClassLoader());
        // Read after the plugin because writeToParcel writes the array second. createTypedArray
        // builds each element with PluginPaidPackage.CREATOR.
        this.pkgs = in.createTypedArray(PluginPaidPackage.CREATOR);
    }

    public static final Creator<SinglePluginData> CREATOR = new Creator<SinglePluginData>() {
        @Override
        public SinglePluginData createFromParcel(Parcel source) {
            return new SinglePluginData(source);
        }

        @Override
        public SinglePluginData[] newArray(int size) {
            return new SinglePluginData[size];
        }
    };

    public Plugin getPluginData() {
        return plugin_data;
    }

    public void setPluginData(Plugin plugin_data) {
        this.plugin_data = plugin_data;
    }

    /**
     * Returns the stored array itself, so any edits a caller makes change this object.
     */
    public PluginPaidPackage[] getPkgs() {
        return pkgs;
    }

    public void setPkgs(PluginPaidPackage[] pkgs) {
        this.pkgs = pkgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
