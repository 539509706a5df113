package com.lorbeno.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The viewing profile as the feed server reports it under "self": id, name and picture.
 */
public class SelfData implements Parcelable {

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("nam")
    private String name;

    @Expose
    @SerializedName("ppic")
    private String profileImage;

    public SelfData() {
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

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.profileImage);
    }

    protected SelfData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.profileImage = in.readString();
    }

    public static final Parcelable.Creator<SelfData> CREATOR = new Parcelable.Creator<SelfData>() {
        @Override
        public SelfData createFromParcel(Parcel source) {
            return new SelfData(source);
        }

        @Override
        public SelfData[] newArray(int size) {
            return new SelfData[size];
        }
    };
}
