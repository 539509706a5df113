/*
 * Payload of a discussion thread: the discussions, profiles keyed by string, a SelfData record, a
 * total count, per-key upvote flags from self_upv, and an admin flag. It mirrors AnswerData
 * without the feed post, and its list comes from the key discussions rather than comments. The
 * Parcel format writes the maps through Java serialization, so FeedProfile values must be
 * serializable.
 */
package com.lorbeno.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("unused")
public class CommentData implements Parcelable {
    private ArrayList<FeedAnswer> discussions;
    private HashMap<String, FeedProfile> profiles;
    private SelfData self;
    private int total;

    @SerializedName("self_upv")
    private HashMap<String, Boolean> selfUpvotes;

    private boolean is_admin;

    public ArrayList<FeedAnswer> getDiscussions() {
        return discussions;
    }

    public HashMap<String, FeedProfile> getProfiles() {
        return profiles;
    }

    public SelfData getSelf() {
        return self;
    }

    public int getTotal() {
        return total;
    }

    public HashMap<String, Boolean> getSelfUpvotes() {
        return selfUpvotes;
    }

    public boolean is_admin() {
        return is_admin;
    }

    /**
     * Write order is discussions, profiles, self, total, selfUpvotes, is_admin; the Parcel
     * constructor reads the same sequence, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.discussions);
        dest.writeSerializable(this.profiles);
        dest.writeParcelable(this.self, 0);
        dest.writeInt(this.total);
        dest.writeSerializable(this.selfUpvotes);
        dest.writeByte(this.is_admin ? (byte) 1 : (byte) 0);
    }

    public CommentData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null discussions list is written by writeTypedList as a null marker and comes back from
     * createTypedArrayList as null rather than as an empty list.
     */
    protected CommentData(Parcel in) {
        this.discussions = in.createTypedArrayList(FeedAnswer.CREATOR);
        this.profiles = (HashMap<String, FeedProfile>) in.readSerializable();
        this.self = in.readParcelable(SelfData.class.getClassLoader());
        this.total = in.readInt();
        this.selfUpvotes = (HashMap<String, Boolean>) in.readSerializable();
        this.is_admin = in.readByte() != 0;
    }

    public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel source) {
            return new CommentData(source);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };
}
