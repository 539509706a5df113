/*
 * Holds one group entry that Gson parses from JSON and that Android components pass around as a
 * Parcelable. Gson fills each field from the JSON key in its annotation, and takes Group and type
 * under their own field names. writeToParcel and the protected Parcel constructor then move the
 * same seven fields in one fixed sequence, and CREATOR relies on that sequence to rebuild copies.
 */
package com.lorbeno.model.groups;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.deeplink.ShareData;
import com.lorbeno.model.generics.GroupResponse;

public class GroupBaseData implements Parcelable {

    /**
     * With no SerializedName, Gson matches this field to the JSON key "Group" exactly, capital
     * letter included.
     */
    private GroupResponse Group;
    @SerializedName("paid")
    private boolean isPaid;

    @SerializedName("dt")
    private ShareData shareData;

    private int type;
    @SerializedName("data_name")
    private String dataName;
    @SerializedName("data_id")
    private String dataId;
    @SerializedName("plugin_id")
    private String pluginId;

    public GroupResponse getGroup() {
        return Group;
    }

    public void setGroup(GroupResponse group) {
        Group = group;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    /**
     * shareData has no setter, so only Gson (from key "dt") or the Parcel constructor fill it.
     */
    public ShareData getShareData() {
        return shareData;
    }

    public GroupBaseData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay identical to the read order in GroupBaseData(Parcel). Adding,
        // removing or moving a field on one side only shifts every later read onto the wrong
        // values.
        dest.writeParcelable(this.Group, flags);
        dest.writeInt(this.type);
        dest.writeString(this.dataName);
        dest.writeString(this.dataId);
        dest.writeString(this.pluginId);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isPaid ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.shareData, flags);
    }

    protected GroupBaseData(Parcel in) {
        // Each nested Parcelable is read with its own class's loader so that its CREATOR can be
        // found.
        this.Group = in.readParcelable(GroupResponse.class.getClassLoader());
        this.type = in.readInt();
        this.dataName = in.readString();
        this.dataId = in.readString();
        this.pluginId = in.readString();
        this.isPaid = in.readByte() != 0;
        this.shareData = in.readParcelable(ShareData.class.getClassLoader());
    }

    public static final Creator<GroupBaseData> CREATOR = new Creator<GroupBaseData>() {
        @Override
        public GroupBaseData createFromParcel(Parcel source) {
            return new GroupBaseData(source);
        }

        @Override
        public GroupBaseData[] newArray(int size) {
            return new GroupBaseData[size];
        }
    };
}
