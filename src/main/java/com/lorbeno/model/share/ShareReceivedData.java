package com.lorbeno.model.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Content another app shared into a group, carried from the group list to the chat.
 * Types: {@link #TYPE_TEXT} (data is the text), {@link #TYPE_IMAGE} and {@link #TYPE_DOCUMENT}
 * (data is the content URI as a string).
 */
public class ShareReceivedData implements Parcelable {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_DOCUMENT = 3;

    private int type;
    private String data;

    public ShareReceivedData(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.data);
    }

    protected ShareReceivedData(Parcel in) {
        this.type = in.readInt();
        this.data = in.readString();
    }

    public static final Parcelable.Creator<ShareReceivedData> CREATOR = new Parcelable.Creator<ShareReceivedData>() {
        @Override
        public ShareReceivedData createFromParcel(Parcel source) {
            return new ShareReceivedData(source);
        }

        @Override
        public ShareReceivedData[] newArray(int size) {
            return new ShareReceivedData[size];
        }
    };
}
