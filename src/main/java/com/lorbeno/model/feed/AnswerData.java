/*
 * Payload of an answer list: the comments, profiles keyed by string, a SelfData record, a total,
 * per-key Boolean upvote flags, an admin flag and a related feed post. Gson maps fields by name,
 * except that selfUpvotes comes from self_upv and notificationFeed comes from feed. For Parcel
 * transport the two maps go through Java serialization, so every FeedProfile value must be
 * serializable or writeSerializable throws.
 */
package com.lorbeno.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class AnswerData implements Parcelable {
    private ArrayList<FeedAnswer> comments;

    private HashMap<String, FeedProfile> profiles;

    private SelfData self;

    private int total;

    @SerializedName("self_upv")
    private HashMap<String, Boolean> selfUpvotes;

    private boolean is_admin;

    @SerializedName("feed")
    private Feed notificationFeed;

    public Feed getNotificationFeed() {
        return notificationFeed;
    }

    public ArrayList<FeedAnswer> getComments() {
        return comments;
    }

    public HashMap<String, FeedProfile> getProfiles() {
        return profiles;
    }

    public SelfData getSelf() {
        return self;
    }

    public boolean is_admin() {
        return is_admin;
    }

    public int getTotal() {
        return total;
    }

    public HashMap<String, Boolean> getSelfUpvotes() {
        return selfUpvotes;
    }


    public AnswerData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.comments);
        dest.writeSerializable(this.profiles);
        dest.writeParcelable(this.self, 0);
        dest.writeInt(this.total);
        dest.writeSerializable(this.selfUpvotes);
        // The boolean goes out as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.is_admin ? (byte) 1 : (byte) 0);
        dest.writeParcelable(notificationFeed, 0);
    }

    /**
     * Reads in exactly the write order. The map casts check only that a HashMap came back; key and
     * value types go unchecked until the entries are used.
     */
    protected AnswerData(Parcel in) {
        this.comments = in.createTypedArrayList(FeedAnswer.CREATOR);
        this.profiles = (HashMap<String, FeedProfile>) in.readSerializable();
        this.self = in.readParcelable(SelfData.class.getClassLoader());
        this.total = in.readInt();
        this.selfUpvotes = (HashMap<String, Boolean>) in.readSerializable();
        this.is_admin = in.readByte() != 0;
        notificationFeed = in.readParcelable(Feed.class.getClassLoader());
    }

    public static final Parcelable.Creator<AnswerData> CREATOR = new Parcelable.Creator<AnswerData>() {
        @Override
        public AnswerData createFromParcel(Parcel source) {
            return new AnswerData(source);
        }

        @Override
        public AnswerData[] newArray(int size) {
            return new AnswerData[size];
        }
    };
}
