/*
 * Parcelable image model naming a feed media path together with the app token, profile, group and
 * optional mask URL sent to the feed server, plus a signed URL filled in after it is fetched.
 * Identity covers only url, profileId, groupId and maskUrl, so the two mutable fields, appToken
 * and signedUrl, can change while the object serves as a Glide cache key without altering its
 * equality or hash.
 */
package com.lorbeno.helper.feed;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedTokenGlideModel implements Parcelable {
    private String url;
    private String appToken;
    private String profileId;
    private String groupId;
    private String maskUrl;
    private String signedUrl;

    public FeedTokenGlideModel(String url,
                               String appToken,
                               String profileId,
                               String groupId,
                               String maskUrl) {
        this.url = url;
        this.appToken = appToken;
        this.profileId = profileId;
        this.groupId = groupId;
        this.maskUrl = maskUrl;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMaskUrl() {
        return maskUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedTokenGlideModel that = (FeedTokenGlideModel) o;

        // Expects url, profileId and groupId to be non-null in both objects; only maskUrl is
        // compared null-aware.
        if (!url.equals(that.url)) return false;
        if (!profileId.equals(that.profileId)) return false;
        if (!groupId.equals(that.groupId)) return false;
        return maskUrl != null ? maskUrl.equals(that.maskUrl) : that.maskUrl == null;
    }

    @Override
    public int hashCode() {
        // Same fields and order as equals(); a null maskUrl adds 0, so the last step becomes 31 *
        // result + 0.
        int result = url.hashCode();
        result = 31 * result + profileId.hashCode();
        result = 31 * result + groupId.hashCode();
        result = 31 * result + (maskUrl != null ? maskUrl.hashCode() : 0);
        return result;
    }

    /* Parcel */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings must be read back in this exact order by the Parcel constructor; adding
        // a field means changing both places.
        dest.writeString(this.url);
        dest.writeString(this.appToken);
        dest.writeString(this.profileId);
        dest.writeString(this.groupId);
        dest.writeString(this.maskUrl);
        dest.writeString(this.signedUrl);
    }

    protected FeedTokenGlideModel(Parcel in) {
        this.url = in.readString();
        this.appToken = in.readString();
        this.profileId = in.readString();
        this.groupId = in.readString();
        this.maskUrl = in.readString();
        this.signedUrl = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel, the signed URL included.
     */
    public static final Creator<FeedTokenGlideModel> CREATOR = new Creator<FeedTokenGlideModel>() {
        @Override
        public FeedTokenGlideModel createFromParcel(Parcel source) {return new FeedTokenGlideModel(source);}

        @Override
        public FeedTokenGlideModel[] newArray(int size) {return new FeedTokenGlideModel[size];}
    };
}
