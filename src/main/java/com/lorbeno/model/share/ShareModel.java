package com.lorbeno.model.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.generics.GroupResponse;

/**
 * A generated group share link and the group it opens.
 */
public class ShareModel implements Parcelable {

    @Expose
    @SerializedName("share_url")
    private String share_url;

    @Expose
    @SerializedName("group")
    private GroupResponse group;

    public ShareModel() {
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public GroupResponse getGroup() {
        return group;
    }

    public void setGroup(GroupResponse group) {
        this.group = group;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.share_url);
        dest.writeParcelable(this.group, flags);
    }

    protected ShareModel(Parcel in) {
        this.share_url = in.readString();
        this.group = in.readParcelable(GroupResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShareModel> CREATOR = new Parcelable.Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel source) {
            return new ShareModel(source);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };
}
