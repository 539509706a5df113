/*
 * Carries a video tutorial's id, title, topic list and seen flag, and flattens them into an
 * Android Parcel so the object can travel in a Bundle. The Parcel constructor reads the fields
 * back in exactly the order writeToParcel writes them.
 */
package com.lorbeno.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VideoTuts implements Parcelable {

    private int id;
    private String title;
    private List<VideoTopic> topics;
    private boolean seen;

    public VideoTuts(int id, String title, List<VideoTopic> topics, boolean seen) {

        this.id = id;
        this.title = title;
        this.topics = topics;
        this.seen = seen;
    }

    protected VideoTuts(Parcel in) {
        id = in.readInt();
        title = in.readString();
        // A flag byte tells whether a list follows: 0x01 means read the list, and 0x00 restores
        // null. This keeps null distinct from an empty list.
        if (in.readByte() == 0x01) {
            topics = new ArrayList<VideoTopic>();
            in.readList(topics, VideoTopic.class.getClassLoader());
        } else {
            topics = null;
        }
        // Any non-zero byte reads as true, matching the 0x01 written for a seen tutorial.
        seen = in.readByte() != 0x00;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        if (topics == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(topics);
        }
        dest.writeByte((byte) (seen ? 0x01 : 0x00));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<VideoTuts> CREATOR = new Parcelable.Creator<VideoTuts>() {
        @Override
        public VideoTuts createFromParcel(Parcel in) {
            return new VideoTuts(in);
        }

        @Override
        public VideoTuts[] newArray(int size) {
            return new VideoTuts[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VideoTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<VideoTopic> topics) {
        this.topics = topics;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    @Override
    public int describeContents() {
        // A value of 0 means the parcel holds no file descriptors.
        return 0;
    }
}
