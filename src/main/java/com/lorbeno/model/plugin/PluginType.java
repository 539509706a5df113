/*
 * Describes one plugin type: a thumbnail URL, a name, an integer type, desc, a dissolve flag, and
 * three strings that Gson reads from the keys desc_u, logo and image. The fields without
 * @SerializedName are matched by Gson under their own names. writeToParcel and the Parcel
 * constructor share one order of eight values, and PluginListData parcels arrays of this type.
 */
package com.lorbeno.model.plugin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PluginType implements Parcelable {

    private String thumb_url;
    private String name;
    private int type;
    private String desc;
    private boolean dissolve;

    /**
     * These three fields have JSON keys that differ from their Java names. They have getters but
     * no setters, so Gson or the Parcel constructor fills them.
     */
    @SerializedName("desc_u")
    private String pluginFixedDescription;
    @SerializedName("logo")
    private String pluginFixedLogo;
    @SerializedName("image")
    private String pluginFixedShowcaseImage;


    public boolean isDissolve() {
        return dissolve;
    }

    public String getPluginFixedDescription() {
        return pluginFixedDescription;
    }

    public String getPluginFixedLogo() {
        return pluginFixedLogo;
    }

    public String getPluginFixedShowcaseImage() {
        return pluginFixedShowcaseImage;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumb_url);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.desc);
        // dissolve is one byte between desc and the three fixed strings. The constructor reads it
        // at the same position and treats any nonzero byte as true.
        dest.writeByte(this.dissolve ? (byte) 1 : (byte) 0);
        dest.writeString(this.pluginFixedDescription);
        dest.writeString(this.pluginFixedLogo);
        dest.writeString(this.pluginFixedShowcaseImage);
    }

    public PluginType() {
    }

    /**
     * Reads the eight values in write order. CREATOR relies on this, and so does createTypedArray
     * in PluginListData.
     */
    protected PluginType(Parcel in) {
        this.thumb_url = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.desc = in.readString();
        this.dissolve = in.readByte() != 0;
        this.pluginFixedDescription = in.readString();
        this.pluginFixedLogo = in.readString();
        this.pluginFixedShowcaseImage = in.readString();
    }

    public static final Parcelable.Creator<PluginType> CREATOR = new Parcelable.Creator<PluginType>() {
        @Override
        public PluginType createFromParcel(Parcel source) {
            return new PluginType(source);
        }

        @Override
        public PluginType[] newArray(int size) {
            return new PluginType[size];
        }
    };


}
