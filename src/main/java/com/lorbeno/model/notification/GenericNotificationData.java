/*
 * Holds the notification body: the campaign, whether the user is a group member, and group
 * details. Gson fills it from JSON, and it parcels itself with the boolean stored as a byte
 * between the two nested Parcelables.
 */
package com.lorbeno.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericNotificationData implements Parcelable {

    @SerializedName("campaign")
    @Expose
    private GenericCampaign campaign;


    /**
     * A missing "igm" key leaves this false, since it is a primitive boolean.
     */
    @SerializedName("igm")
    @Expose
    private boolean isGroupMember;


    @SerializedName("group")
    @Expose
    private GroupGenericData group;

    public GenericNotificationData() {
    }

    /**
     * The order is campaign, membership byte, then group, matching writeToParcel. Any nonzero byte
     * reads as true.
     */
    protected GenericNotificationData(Parcel in) {
        campaign = in.readParcelable(GenericCampaign.class.getClassLoader());
        isGroupMember = in.readByte() != 0;
        group = in.readParcelable(GroupGenericData.class.getClassLoader());
    }

    public GroupGenericData getGroup() {
        return group;
    }

    public GenericCampaign getCampaign() {
        return campaign;
    }

    public boolean isGroupMember() {
        return isGroupMember;
    }

    /**
     * Android uses this CREATOR when GenericNotification reads its data back with readValue.
     */
    public static final Creator<GenericNotificationData> CREATOR = new Creator<GenericNotificationData>() {
        @Override
        public GenericNotificationData createFromParcel(Parcel in) {
            return new GenericNotificationData(in);
        }

        @Override
        public GenericNotificationData[] newArray(int size) {
            return new GenericNotificationData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go in as a single byte, 1 for true and 0 for false, which is the form the Parcel
     * constructor decodes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(campaign, flags);
        dest.writeByte((byte) (isGroupMember ? 1 : 0));
        dest.writeParcelable(group, flags);
    }
}
