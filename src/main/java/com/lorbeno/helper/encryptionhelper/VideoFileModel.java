package com.lorbeno.helper.encryptionhelper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One downloadable rendition of a lecture video (YouTube, Vimeo or a fixed resolution choice):
 * height and width in pixels, file URL, video name and size in bytes (0 when unknown).
 */
public class VideoFileModel implements Parcelable {
    private final int height;
    private final int width;
    private final String url;
    private final String name;
    private final long size;

    public VideoFileModel(int height, int width, String url, String name, long size) {
        this.height = height;
        this.width = width;
        this.url = url;
        this.name = name;
        this.size = size;
    }

    protected VideoFileModel(Parcel in) {
        height = in.readInt();
        width = in.readInt();
        url = in.readString();
        name = in.readString();
        size = in.readLong();
    }

    public static final Creator<VideoFileModel> CREATOR = new Creator<VideoFileModel>() {
        @Override
        public VideoFileModel createFromParcel(Parcel in) {
            return new VideoFileModel(in);
        }

        @Override
        public VideoFileModel[] newArray(int size) {
            return new VideoFileModel[size];
        }
    };

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeLong(size);
    }
}
