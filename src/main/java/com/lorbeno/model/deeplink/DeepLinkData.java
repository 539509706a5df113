/*
 * Holds what a deep link points at: an id, one of the TYPE_ codes and the base link, plus a group
 * record that is attached later through its setter. It implements Parcelable so the object can
 * travel between Android components. writeToParcel and the Parcel constructor must handle the four
 * fields in the same order, and CREATOR is the entry point Android uses to rebuild the object.
 */
package com.lorbeno.model.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbeno.model.groups.GroupBaseData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class DeepLinkData implements Parcelable {
    /**
     * Codes for the type field, 1 through 7; getType returns whichever int was stored, and nothing
     * here checks that it is one of these.
     */
    public static final int TYPE_JOIN_GROUP_PRIVATE = 1;
    public static final int TYPE_JOIN_GROUP_PUBLIC = 2;
    public static final int TYPE_QUIZ = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_COURSE = 5;
    public static final int TYPE_QUIZ_CHAPTER = 6;
    public static final int TYPE_VIDEO_CHAPTER = 7;
    private String dataId;

    private String baseLink;
    /**
     * The public constructor does not set this, so it stays null until setGroupBaseData is called;
     * writeParcelable and readParcelable carry that null through a round trip.
     */
    private GroupBaseData groupBaseData;

    private
    @DeepMode
    int type;

    public DeepLinkData(String dataId, @DeepMode int type, String baseLink) {
        this.dataId = dataId;
        this.type = type;
        this.baseLink = baseLink;
    }

    public String getBaseLink() {
        return baseLink;
    }

    public void setBaseLink(String baseLink) {
        this.baseLink = baseLink;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public GroupBaseData getGroupBaseData() {
        return groupBaseData;
    }

    public void setGroupBaseData(GroupBaseData groupBaseData) {
        this.groupBaseData = groupBaseData;
    }

    // Getter and setter for type
    public
    @DeepMode
    int getType() {
        return type;
    }

    public void setType(@DeepMode int type) {
        this.type = type;
    }

    /**
     * Source-only marker on type values; it has no members and is gone after compilation, so it
     * does not limit which ints are accepted at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeepMode {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataId);
        dest.writeInt(this.type);
        dest.writeString(this.baseLink);
        dest.writeParcelable(this.groupBaseData, flags);
    }

    /**
     * Reads dataId, type, baseLink, then groupBaseData, mirroring writeToParcel, so a new field
     * must go in the same position in both.
     */
    protected DeepLinkData(Parcel in) {
        this.dataId = in.readString();
        this.type = in.readInt();
        this.baseLink = in.readString();
        this.groupBaseData = in.readParcelable(GroupBaseData.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeepLinkData> CREATOR = new Parcelable.Creator<DeepLinkData>() {
        @Override
        public DeepLinkData createFromParcel(Parcel source) {
            return new DeepLinkData(source);
        }

        @Override
        public DeepLinkData[] newArray(int size) {
            return new DeepLinkData[size];
        }
    };
}
