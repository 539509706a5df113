/*
 * Holds two arrays from a plugin list: the plugin types and the plugins. Both go into the parcel
 * as typed arrays, types first. CREATOR rebuilds them with each element type's own CREATOR in that
 * same order.
 */
package com.lorbeno.model.plugin;

import android.os.Parcel;
import android.os.Parcelable;

public class PluginListData implements Parcelable {

    private PluginType[] pl_typ;
    private Plugin[] plugins;

    /**
     * The getter name differs from the setter setPl_typ, but both work on pl_typ and pass the
     * array itself, not a copy.
     */
    public PluginType[] getPluginTypes() {
        return pl_typ;
    }

    public void setPl_typ(PluginType[] pl_typ) {
        this.pl_typ = pl_typ;
    }

    public Plugin[] getPlugins() {
        return plugins;
    }

    public void setPlugins(Plugin[] plugins) {
        this.plugins = plugins;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Typed arrays store no class names. Reading them back therefore needs the exact CREATOR
        // for each element type, as used below.
        dest.writeTypedArray(this.pl_typ, flags);
        dest.writeTypedArray(this.plugins, flags);
    }


    public static final Creator<PluginListData> CREATOR = new Creator<PluginListData>() {
        @Override
        public PluginListData createFromParcel(Parcel source) {
            PluginListData result = new PluginListData();
            result.pl_typ = source.createTypedArray(PluginType.CREATOR);
            result.plugins = source.createTypedArray(Plugin.CREATOR);
            return result;
        }

        @Override
        public PluginListData[] newArray(int size) {
            return new PluginListData[size];
        }
    };
}
