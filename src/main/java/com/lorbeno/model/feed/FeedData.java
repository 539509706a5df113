/*
 * The payload of a feed response. It holds a list of feeds and several string-keyed maps: top
 * comments, bookmarked answers, profiles, and the caller's own upvote, follow and bookmark states.
 * It also holds self data, an admin flag and a few single values with notification-style names.
 * Gson fills it using the SerializedName keys or, where none is given, the field names. For
 * parcels, writeToParcel writes fields in a fixed order that the Parcel constructor must read back
 * in the same order, with the maps going through Serializable and the feeds and self through their
 * Parcelable CREATORs.
 */
package com.lorbeno.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedData implements Parcelable {
    private List<Feed> feeds;

    /**
     * Each key maps to one FeedAnswer, read from the JSON key top_comments.
     */
    @SerializedName("top_comments")
    private HashMap<String, FeedAnswer> comments;

    /**
     * Each key maps to a list of answers, read from bk_ans.
     */
    @SerializedName("bk_ans")
    private HashMap<String, ArrayList<FeedAnswer>> bookmarkedAnswers;

    private HashMap<String, FeedProfile> profiles;

    /**
     * These three maps hold Boolean state per string key. A key missing from a map gives null from
     * get, not false.
     */
    @SerializedName("self_upv")
    private HashMap<String, Boolean> selfUpVotes;

    @SerializedName("self_flw")
    private HashMap<String, Boolean> selfFollows;

    @SerializedName("self_bkms")
    private HashMap<String, Boolean> selfBookmarks;

    private SelfData self;

    /**
     * A boxed Boolean, so an absent JSON key stays null instead of false. getAdmin and isAdmin
     * return the same field, and setAdmin and setIsAdmin both write it.
     */
    @SerializedName("is_admin")
    private Boolean isAdmin;

    /**
     * These fields are primitives, so a missing JSON key leaves them false or 0.
     */
    @SerializedName("is_self_upvoted")
    private boolean isSelfUpVotedFromNotification;

    @SerializedName("is_self_bookmarked")
    private boolean isBookmarkedFromNotification;

    @SerializedName("type")
    private int notificationType;

    @SerializedName("follow")
    private boolean isFollowing;

    @SerializedName("nflw")
    private int noOfFollowers;

    public boolean isFollowing() {
        return isFollowing;
    }

    public int getNoOfFollowers() {
        return noOfFollowers;
    }

    public Boolean getAdmin() {
        return isAdmin;
    }

    public void setAdmin(Boolean admin) {
        isAdmin = admin;
    }

    public boolean isSelfUpVotedFromNotification() {
        return isSelfUpVotedFromNotification;
    }

    public boolean isBookmarkedFromNotification() {
        return isBookmarkedFromNotification;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public List<Feed> getFeeds() {
        return feeds;
    }

    public HashMap<String, FeedAnswer> getComments() {
        return comments;
    }

    public HashMap<String, FeedProfile> getProfiles() {
        return profiles;
    }

    public Boolean isAdmin() {
        return isAdmin;
    }

    public SelfData getSelf() {
        return self;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////////////////////////////////////
    public void setProfiles(HashMap<String, FeedProfile> profiles) {
        this.profiles = profiles;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public HashMap<String, Boolean> getSelfFollows() {
        return selfFollows;
    }

    public HashMap<String, Boolean> getSelfUpVotes() {
        return selfUpVotes;
    }

    public HashMap<String, Boolean> getSelfBookmarks() {
        return selfBookmarks;
    }

    public HashMap<String, ArrayList<FeedAnswer>> getBookmarkedAnswers() {
        return bookmarkedAnswers;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable
    ///////////////////////////////////////////////////////////////////////////
    public FeedData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, because each read relies on
        // its position.
        dest.writeTypedList(this.feeds);
        dest.writeSerializable(this.comments);
        dest.writeSerializable(this.bookmarkedAnswers);
        dest.writeSerializable(this.profiles);
        dest.writeSerializable(this.selfUpVotes);
        dest.writeSerializable(this.selfFollows);
        dest.writeSerializable(this.selfBookmarks);
        dest.writeParcelable(this.self, flags);
        // writeValue records null separately, so a null isAdmin comes back as null.
        dest.writeValue(this.isAdmin);
        dest.writeByte(this.isSelfUpVotedFromNotification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBookmarkedFromNotification ? (byte) 1 : (byte) 0);
        dest.writeInt(this.notificationType);
        dest.writeByte(this.isFollowing ? (byte) 1 : (byte) 0);
        dest.writeInt(this.noOfFollowers);
    }

    protected FeedData(Parcel in) {
        // Casts each readSerializable result back to its declared map type without checking, in
        // write order.
        this.feeds = in.createTypedArrayList(Feed.CREATOR);
        this.comments = (HashMap<String, FeedAnswer>) in.readSerializable();
        this.bookmarkedAnswers = (HashMap<String, ArrayList<FeedAnswer>>) in.readSerializable();
        this.profiles = (HashMap<String, FeedProfile>) in.readSerializable();
        this.selfUpVotes = (HashMap<String, Boolean>) in.readSerializable();
        this.selfFollows = (HashMap<String, Boolean>) in.readSerializable();
        this.selfBookmarks = (HashMap<String, Boolean>) in.readSerializable();
        this.self = in.readParcelable(SelfData.class.getClassLoader());
        // Restores the boxed admin flag, including null.
        this.isAdmin = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isSelfUpVotedFromNotification = in.readByte() != 0;
        this.isBookmarkedFromNotification = in.readByte() != 0;
        this.notificationType = in.readInt();
        this.isFollowing = in.readByte() != 0;
        this.noOfFollowers = in.readInt();
    }

    public static final Creator<FeedData> CREATOR = new Creator<FeedData>() {
        @Override
        public FeedData createFromParcel(Parcel source) {
            return new FeedData(source);
        }

        @Override
        public FeedData[] newArray(int size) {
            return new FeedData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
