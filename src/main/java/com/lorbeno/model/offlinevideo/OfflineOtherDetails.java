/*
 * Pairs a profile id with a group id in a Parcelable and Serializable holder. The two strings are
 * written and read in the same order, and no setters exist after construction.
 */
package com.lorbeno.model.offlinevideo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OfflineOtherDetails implements Parcelable , Serializable {
    private String profileId;
    private String groupId;

    public OfflineOtherDetails() {
    }

    public OfflineOtherDetails(String profileId, String groupId) {
        this.profileId = profileId;
        this.groupId = groupId;
    }

    protected OfflineOtherDetails(Parcel in) {
        // ProfileId must be read before groupId to mirror writeToParcel. Because both are strings,
        // swapping the order in either method would silently swap the two values.
        profileId = in.readString();
        groupId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(profileId);
        dest.writeString(groupId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OfflineOtherDetails> CREATOR = new Creator<OfflineOtherDetails>() {
        @Override
        public OfflineOtherDetails createFromParcel(Parcel in) {
            return new OfflineOtherDetails(in);
        }

        @Override
        public OfflineOtherDetails[] newArray(int size) {
            return new OfflineOtherDetails[size];
        }
    };

    public String getProfileId() {
        return profileId;
    }

    public String getGroupId() {
        return groupId;
    }
}
