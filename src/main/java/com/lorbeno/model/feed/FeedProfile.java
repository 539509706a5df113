package com.lorbeno.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Author of a question, answer or reply, from a response's "profiles" map (profile id to
 * profile). Serializable because the maps are parcelled with writeSerializable, Parcelable because
 * a single profile is passed as an extra.
 */
public class FeedProfile implements Serializable, Parcelable {

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("nam")
    private String name;

    @Expose
    @SerializedName("ppic")
    private String profilePic;

    public FeedProfile() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.profilePic);
    }

    protected FeedProfile(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.profilePic = in.readString();
    }

    public static final Parcelable.Creator<FeedProfile> CREATOR = new Parcelable.Creator<FeedProfile>() {
        @Override
        public FeedProfile createFromParcel(Parcel source) {
            return new FeedProfile(source);
        }

        @Override
        public FeedProfile[] newArray(int size) {
            return new FeedProfile[size];
        }
    };
}
