/*
 * One image entry of a feed item: an int t and a link, read from the JSON keys t and d. It is
 * parcelled as two tagged values and rebuilt in CREATOR through the implicit no-args constructor,
 * reading t first and then link. equals and hashCode cover both fields, so FeedAnswer's image list
 * compares by content.
 */
package com.lorbeno.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedImageLink implements Parcelable {
    @Expose
    @SerializedName("t")
    private int t;

    @Expose
    @SerializedName("d")
    private String link;

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so readValue can restore an Integer and a
        // String. The order t then link must match createFromParcel.
        dest.writeValue(this.t);
        dest.writeValue(this.link);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedImageLink that = (FeedImageLink) o;

        if (getT() != that.getT()) return false;
        // A null link equals only another null link.
        return getLink() != null ? getLink().equals(that.getLink()) : that.getLink() == null;

    }

    @Override
    public int hashCode() {
        // Starts from t, then folds in the link hash, or 0 for null, using the multiplier 31.
        int result = getT();
        result = 31 * result + (getLink() != null ? getLink().hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FeedImageLink> CREATOR = new Parcelable.Creator<FeedImageLink>() {
        @Override
        public FeedImageLink createFromParcel(Parcel in) {
            FeedImageLink feedImageLink = new FeedImageLink();
            // The Integer from readValue is unboxed into the int field t.
            feedImageLink.t = (Integer) in.readValue(int.class.getClassLoader());
            feedImageLink.link = (String) in.readValue(String.class.getClassLoader());
            return feedImageLink;
        }

        @Override
        public FeedImageLink[] newArray(int size) {
            return new FeedImageLink[size];
        }
    };
}
