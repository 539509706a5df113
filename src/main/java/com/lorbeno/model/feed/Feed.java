/*
 * Represents a feed post that Gson builds from short JSON keys and that moves between Android
 * components as a Parcelable. Comment and follow counts are stored raw but read through getters
 * that report any negative value as 0, and decreaseFollows keeps the stored follow count from
 * falling below 0. equals and hashCode compare the same set of fields, using the clamped counts,
 * so two posts that differ only in profileId, creationTime, timeString, notificationGroupId or
 * tokenGlideModel count as equal. The Parcel format encodes null dates as -1 and keeps one field
 * order shared by writeToParcel and the Parcel constructor.
 */
package com.lorbeno.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorbeno.helper.feed.FeedTokenGlideModel;

import java.util.Date;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Feed implements Parcelable {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("pid")
    private String profileId;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("tim")
    private Date time;
    @Expose
    @SerializedName("ctim")
    private Date creationTime;
    @Expose
    @SerializedName("utim")
    private String timeString;
    @Expose
    @SerializedName("ncmt")
    private int noOfComments;
    @Expose
    @SerializedName("nflw")
    private int noOfFollows;
    // Starts null and stays null when the JSON has no img key; writeTypedList and
    // createTypedArrayList carry that null through a Parcel.
    @Expose
    @SerializedName("img")
    private List<FeedImageLink> image = null;
    @Expose
    @SerializedName("gid")
    private String notificationGroupId;
    @Expose
    @SerializedName("tg")
    private List<Tag> tags;

    // Has neither Expose nor SerializedName, so a Gson instance that handles only exposed fields
    // leaves it out; it is set through setTokenGlideModel and kept across a Parcel round trip.
    private FeedTokenGlideModel tokenGlideModel;

    public Feed() {
    }

    @Override
    public String toString() {
        return "Feed{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", profileId='" + profileId + '\'' +
                ", type=" + type +
                ", time=" + time +
                ", creationTime=" + creationTime +
                ", timeString='" + timeString + '\'' +
                ", noOfComments=" + noOfComments +
                ", noOfFollows=" + noOfFollows +
                ", image=" + image +
                '}';
    }

    public FeedTokenGlideModel getTokenGlideModel() {
        return tokenGlideModel;
    }

    public void setTokenGlideModel(FeedTokenGlideModel tokenGlideModel) {
        this.tokenGlideModel = tokenGlideModel;
    }

    public String getTimeString() {
        return timeString;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getProfileId() {
        return profileId;
    }

    public int getType() {
        return type;
    }

    public Date getTime() {
        return time;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    // A stored count of -2 is reported as 0; positive counts pass through unchanged.
    public int getNoOfComments() {
        if (noOfComments <= 0)
            return 0;
        return noOfComments;
    }

    public void setNoOfComments(int noOfComments) {
        this.noOfComments = noOfComments;
    }

    // Adds the argument to the raw field, so a negative argument subtracts: from 1, adding -3
    // stores -2, which getNoOfComments then reports as 0.
    public void incrementNoOfComments(int noOfComments) {
        this.noOfComments = this.noOfComments + noOfComments;
    }

    public List<FeedImageLink> getImage() {
        return image;
    }

    public void setImage(List<FeedImageLink> image) {
        this.image = image;
    }

    public int getFollows() {
        if (noOfFollows <= 0)
            return 0;
        return noOfFollows;
    }

    public String getNotificationGroupId() {
        return notificationGroupId;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setNotificationGroupId(String notificationGroupId) {
        this.notificationGroupId = notificationGroupId;
    }

    // Leaves notificationGroupId, tags and tokenGlideModel null.
    public Feed(String id, String text, String profileId, int type, Date time, Date creationTime, String timeString, int noOfComments, int noOfFollows, List<FeedImageLink> image) {
        this.id = id;
        this.text = text;
        this.profileId = profileId;
        this.type = type;
        this.time = time;
        this.creationTime = creationTime;
        this.timeString = timeString;
        this.noOfComments = noOfComments;
        this.noOfFollows = noOfFollows;
        this.image = image;
    }

    // Pre-increment returns the new stored value; starting from a raw -1, it returns 0.
    public int increaseFollows() {
        return ++this.noOfFollows;
    }

    // Clamps at zero: from 0 the decrement gives -1, which is reset to 0 and returned.
    public int decreaseFollows() {
        --this.noOfFollows;
        if (noOfFollows <= 0)
            noOfFollows = 0;
        return noOfFollows;
    }

    // id and time are dereferenced directly, so both must be non-null on this object or equals
    // throws NullPointerException; text, image and tags are compared null-safely.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Feed feed = (Feed) o;

        if (getType() != feed.getType()) return false;
        if (getNoOfComments() != feed.getNoOfComments()) return false;
        if (getFollows() != feed.getFollows()) return false;
        if (!getId().equals(feed.getId())) return false;
        if (getText() != null ? !getText().equals(feed.getText()) : feed.getText() != null)
            return false;
        if (!getTime().equals(feed.getTime())) return false;
        if (getImage() != null ? !getImage().equals(feed.getImage()) : feed.getImage() != null)
            return false;
        return getTags() != null ? getTags().equals(feed.getTags()) : feed.getTags() == null;
    }

    // Uses the same fields as equals, with the clamped counts, so equal posts hash alike; like
    // equals, it needs non-null id and time.
    @Override
    public int hashCode() {
        int result = getId().hashCode();
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + getType();
        result = 31 * result + getTime().hashCode();
        result = 31 * result + getNoOfComments();
        result = 31 * result + getFollows();
        result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
        result = 31 * result + (getTags() != null ? getTags().hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in the order the Parcel constructor reads them, with notificationGroupId,
        // tags and tokenGlideModel after the counts and images, so a new field must take matching
        // positions in both.
        dest.writeString(this.id);
        dest.writeString(this.text);
        dest.writeString(this.profileId);
        dest.writeInt(this.type);
        // -1 stands for a null date
        dest.writeLong(this.time != null ? this.time.getTime() : -1);
        dest.writeLong(this.creationTime != null ? this.creationTime.getTime() : -1);
        dest.writeString(this.timeString);
        dest.writeInt(this.noOfComments);
        dest.writeInt(this.noOfFollows);
        dest.writeTypedList(this.image);
        dest.writeString(this.notificationGroupId);
        dest.writeTypedList(this.tags);
        dest.writeParcelable(this.tokenGlideModel, flags);
    }

    // Reads in the write order; each long of -1 becomes a null Date, and any other value becomes a
    // Date at that many milliseconds.
    protected Feed(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
        this.profileId = in.readString();
        this.type = in.readInt();
        long tmpTime = in.readLong();
        this.time = tmpTime == -1 ? null : new Date(tmpTime);
        long tmpCreationTime = in.readLong();
        this.creationTime = tmpCreationTime == -1 ? null : new Date(tmpCreationTime);
        this.timeString = in.readString();
        this.noOfComments = in.readInt();
        this.noOfFollows = in.readInt();
        this.image = in.createTypedArrayList(FeedImageLink.CREATOR);
        this.notificationGroupId = in.readString();
        this.tags = in.createTypedArrayList(Tag.CREATOR);
        this.tokenGlideModel = in.readParcelable(FeedTokenGlideModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<Feed> CREATOR = new Parcelable.Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel source) {
            return new Feed(source);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };
}
