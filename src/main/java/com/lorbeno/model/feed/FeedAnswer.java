/*
 * A comment or reply on a feed item. Gson fills it from JSON, and the Android parcel code carries
 * it between components. Server fields (ids, text, type, counts, time, images) sit beside
 * client-side state that has no JSON key: a token model, display flags, a signed URL and a
 * loaded-comments counter. The getters for upvotes and comment count clamp negative values to
 * zero, and equals and hashCode go through those getters. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, or every later field is read into the wrong slot.
 */
package com.lorbeno.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorbeno.helper.feed.FeedTokenGlideModel;

import java.util.Date;
import java.util.List;

public class FeedAnswer implements Parcelable {
    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("fid")      //feedId
    private String feedId;

    @Expose
    @SerializedName("cmid")
    private String answerId;

    @Expose
    @SerializedName("pid")      //Profile id,
    private String profileId;

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("ndisc")     //Number of discussions
    private int noOfComments;

    @Expose
    @SerializedName("upv")      //Upvote count,
    private int upVote;

    /**
     * A null time is written to a parcel as -1 and restored as null.
     */
    @Expose
    @SerializedName("tim")      //Answer posted on,
    private Date time;

    /**
     * Kept apart from time. Both values take part in equals and hashCode.
     */
    @Expose
    @SerializedName("utim")      //Answer posted on,
    private String timeString;

    @Expose
    @SerializedName("img")      //Image links,
    private List<FeedImageLink> image;

    /**
     * Goes through parcels but is left out of equals and hashCode.
     */
    private FeedTokenGlideModel tokenGlideModel;

    /**
     * These display flags have no SerializedName and live only on the client. Parcels carry them,
     * but equals and hashCode ignore them, so toggling a flag never changes equality or the hash.
     */
    private boolean isReply;

    private boolean isShowHideReplies;

    private boolean isShowAddReply;

    private boolean isShowMoreReplies;

    /**
     * Unlike the flags, this field takes part in equals and hashCode.
     */
    private String signedUrl;

    /**
     * A running total changed through setCommentsLoaded and incrementCommentsLoaded. It is
     * parcelled but not compared in equals.
     */
    private int commentsLoaded = 0;

    /**
     * Gson uses a no-args constructor when one exists, so these defaults are set before the JSON
     * fields are filled in.
     */
    public FeedAnswer() {
        image = null;
        commentsLoaded = 0;
    }

    /**
     * Has no upper bound. It returns the new count so the caller can show it right away.
     */
    public int increaseUpVotes() {
        this.upVote++;
        return this.upVote;
    }

    /**
     * Never stores a value below zero. For example, 0 goes to -1 and is then reset to 0, and 0 is
     * returned.
     */
    public int decreaseUpVotes() {
        this.upVote--;
        if (this.upVote <= 0) {
            this.upVote = 0;
        }
        return this.upVote;
    }

    public FeedTokenGlideModel getTokenGlideModel() {
        return tokenGlideModel;
    }

    public void setTokenGlideModel(FeedTokenGlideModel tokenGlideModel) {
        this.tokenGlideModel = tokenGlideModel;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Flags
    ///////////////////////////////////////////////////////////////////////////
    public boolean isShowMoreReplies() {
        return isShowMoreReplies;
    }

    public void setShowMoreReplies(boolean showMoreReplies) {
        isShowMoreReplies = showMoreReplies;
    }

    public boolean isShowAddReply() {
        return isShowAddReply;
    }

    public void setShowAddReply(boolean showAddReply) {
        isShowAddReply = showAddReply;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helper methods
    ///////////////////////////////////////////////////////////////////////////
    public static boolean isThisReply(Object object) {
        // Both helpers return false for null and for anything that is not a FeedAnswer. In a mixed
        // list, such an object passes neither test.
        return (object instanceof FeedAnswer) && ((FeedAnswer) object).isReply();
    }

    public static boolean isThisAnswer(Object object) {
        return (object instanceof FeedAnswer) && !((FeedAnswer) object).isReply();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////////////////////////////////////
    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNoOfComments(int noOfComments) {
        this.noOfComments = noOfComments;
    }

    public void setUpVote(int upVote) {
        this.upVote = upVote;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public void setImage(List<FeedImageLink> image) {
        this.image = image;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////////////////////////////////////
    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getProfileId() {
        return profileId;
    }

    public int getType() {
        return type;
    }

    /**
     * Clamps at read time, so a stored -2 reads as 0. equals and hashCode see that clamped 0.
     */
    public int getUpVote() {
        return upVote <= 0 ? 0 : upVote;
    }

    public String getTimeString() {
        return timeString;
    }

    public Date getTime() {
        return time;
    }

    public List<FeedImageLink> getImage() {
        return image;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }

    public String getAnswerId() {
        return answerId;
    }

    public int getNoOfComments() {
        // Hides negatives that incrementNoOfComments can leave in the field. For example, stored 1
        // plus an increment of -2 gives -1, which reads as 0.
        return noOfComments <= 0 ? 0 : noOfComments;
    }

    public int getCommentsLoaded() {
        return commentsLoaded;
    }

    public void setCommentsLoaded(int commentsLoaded) {
        this.commentsLoaded = commentsLoaded;
    }

    /**
     * Adds to the current total, unlike setCommentsLoaded. For example, 10 followed by
     * incrementCommentsLoaded(5) gives 15.
     */
    public void incrementCommentsLoaded(int commentsLoaded) {
        this.commentsLoaded += commentsLoaded;
    }

    /**
     * Accepts negative increments and does not clamp. getNoOfComments clamps on read.
     */
    public void incrementNoOfComments(int incrementWith) {
        this.noOfComments += incrementWith;
    }

    public boolean isShowHideReplies() {
        return isShowHideReplies;
    }

    public void setShowHideReplies(boolean showHideReplies) {
        isShowHideReplies = showHideReplies;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public boolean equals(Object o) {
        // Compares the server fields and signedUrl through the clamped getters, so an upvote count
        // of -3 and one of 0 are equal. The flags, tokenGlideModel and commentsLoaded are ignored.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedAnswer that = (FeedAnswer) o;

        if (getType() != that.getType()) return false;
        if (getNoOfComments() != that.getNoOfComments()) return false;
        if (getUpVote() != that.getUpVote()) return false;
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null)
            return false;
        if (getFeedId() != null ? !getFeedId().equals(that.getFeedId()) : that.getFeedId() != null)
            return false;
        if (getAnswerId() != null ? !getAnswerId().equals(that.getAnswerId()) : that.getAnswerId() != null)
            return false;
        if (getProfileId() != null ? !getProfileId().equals(that.getProfileId()) : that.getProfileId() != null)
            return false;
        if (getTime() != null ? !getTime().equals(that.getTime()) : that.getTime() != null)
            return false;
        if (getTimeString() != null ? !getTimeString().equals(that.getTimeString()) : that.getTimeString() != null)
            return false;
        if (getImage() != null ? !getImage().equals(that.getImage()) : that.getImage() != null)
            return false;
        return getSignedUrl() != null ? getSignedUrl().equals(that.getSignedUrl()) : that.getSignedUrl() == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields and clamped getters as equals, so equal answers hash alike. Each
        // step multiplies the running result by 31 and adds the next field's hash, or 0 for null.
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getFeedId() != null ? getFeedId().hashCode() : 0);
        result = 31 * result + (getAnswerId() != null ? getAnswerId().hashCode() : 0);
        result = 31 * result + (getProfileId() != null ? getProfileId().hashCode() : 0);
        result = 31 * result + getType();
        result = 31 * result + getNoOfComments();
        result = 31 * result + getUpVote();
        result = 31 * result + (getTime() != null ? getTime().hashCode() : 0);
        result = 31 * result + (getTimeString() != null ? getTimeString().hashCode() : 0);
        result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
        result = 31 * result + (getSignedUrl() != null ? getSignedUrl().hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor read for read. A new field must be
        // added at the same position in both.
        dest.writeString(this.id);
        dest.writeString(this.text);
        dest.writeString(this.feedId);
        dest.writeString(this.answerId);
        dest.writeString(this.profileId);
        dest.writeInt(this.type);
        dest.writeInt(this.noOfComments);
        dest.writeInt(this.upVote);
        // -1 stands for a null time, and the constructor turns it back into null.
        dest.writeLong(this.time != null ? this.time.getTime() : -1);
        dest.writeString(this.timeString);
        // Pairs with createTypedArrayList(FeedImageLink.CREATOR) in the constructor.
        dest.writeTypedList(this.image);
        dest.writeParcelable(this.tokenGlideModel, flags);
        // Each boolean takes one byte, and any non-zero byte reads back as true.
        dest.writeByte(this.isReply ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowHideReplies ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowAddReply ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowMoreReplies ? (byte) 1 : (byte) 0);
        dest.writeString(this.signedUrl);
        dest.writeInt(this.commentsLoaded);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected FeedAnswer(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
        this.feedId = in.readString();
        this.answerId = in.readString();
        this.profileId = in.readString();
        this.type = in.readInt();
        this.noOfComments = in.readInt();
        this.upVote = in.readInt();
        long tmpTime = in.readLong();
        this.time = tmpTime != -1 ? new Date(tmpTime) : null;
        this.timeString = in.readString();
        this.image = in.createTypedArrayList(FeedImageLink.CREATOR);
        this.tokenGlideModel = in.readParcelable(FeedTokenGlideModel.class.getClassLoader());
        this.isReply = in.readByte() != 0;
        this.isShowHideReplies = in.readByte() != 0;
        this.isShowAddReply = in.readByte() != 0;
        this.isShowMoreReplies = in.readByte() != 0;
        this.signedUrl = in.readString();
        this.commentsLoaded = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<FeedAnswer> CREATOR = new Parcelable.Creator<FeedAnswer>() {
        @Override
        public FeedAnswer createFromParcel(Parcel source) {
            return new FeedAnswer(source);
        }

        @Override
        public FeedAnswer[] newArray(int size) {
            return new FeedAnswer[size];
        }
    };
}
