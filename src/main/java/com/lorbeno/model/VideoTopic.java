package com.lorbeno.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a {@link VideoTuts} chapter: its title, video link and whether it was watched.
 */
public class VideoTopic implements Parcelable {

    private int id;
    private String title;
    private String videoUrl;
    private boolean seen;

    public VideoTopic(int id, String title, String videoUrl, boolean seen) {
        this.id = id;
        this.title = title;
        this.videoUrl = videoUrl;
        this.seen = seen;
    }

    protected VideoTopic(Parcel in) {
        id = in.readInt();
        title = in.readString();
        videoUrl = in.readString();
        seen = in.readByte() != 0x00;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (seen ? 0x01 : 0x00));
    }

    public static final Parcelable.Creator<VideoTopic> CREATOR = new Parcelable.Creator<VideoTopic>() {
        @Override
        public VideoTopic createFromParcel(Parcel in) {
            return new VideoTopic(in);
        }

        @Override
        public VideoTopic[] newArray(int size) {
            return new VideoTopic[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
