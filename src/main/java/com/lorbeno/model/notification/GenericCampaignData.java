/*
 * Holds the "dt" payload of a campaign: a numeric data type, a link string and an optional video
 * topic entity. It is deserialized by Gson and parcelled with a fixed read/write order.
 */
package com.lorbeno.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.video.VideoTopics;

public class GenericCampaignData implements Parcelable {

    /**
     * This is a primitive int, so it is 0 when "dtype" is absent.
     */
    @SerializedName("dtype")
    @Expose
    private int dataType;

    @SerializedName("ln")
    @Expose
    private String link;

    public GenericCampaignData() {
    }

    /**
     * This nested entity is written with writeParcelable, so its type must itself be Parcelable;
     * it is null when the JSON has no "video" key.
     */
    @SerializedName("video")
    @Expose
    private VideoTopics.DataEntity.TopicsEntity videoParcel;


    /**
     * These reads follow writeToParcel exactly: int, string, then the video parcelable.
     */
    protected GenericCampaignData(Parcel in) {
        dataType = in.readInt();
        link = in.readString();
        videoParcel = in.readParcelable(VideoTopics.DataEntity.TopicsEntity.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR by name when the outer GenericCampaign calls readParcelable
     * with this class's loader.
     */
    public static final Creator<GenericCampaignData> CREATOR = new Creator<GenericCampaignData>() {
        @Override
        public GenericCampaignData createFromParcel(Parcel in) {
            return new GenericCampaignData(in);
        }

        @Override
        public GenericCampaignData[] newArray(int size) {
            return new GenericCampaignData[size];
        }
    };

    public int getDataType() {
        return dataType;
    }

    public VideoTopics.DataEntity.TopicsEntity getVideoParcel() {
        return videoParcel;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dataType);
        dest.writeString(link);
        dest.writeParcelable(videoParcel, flags);
    }
}
