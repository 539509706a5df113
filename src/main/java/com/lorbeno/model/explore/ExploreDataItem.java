/*
 * One entry of an explore section, filled by Gson from short JSON keys and passed between screens
 * as a Parcelable. Every string field starts as an empty string and rating starts at 0, and
 * because the class has a no-argument constructor, Gson runs it, so keys absent from the JSON
 * leave those defaults in place. rating and url have getters but no setters, so only Gson or the
 * Parcel constructor change them. writeToParcel and the Parcel constructor walk the ten fields in
 * one fixed order.
 */
package com.lorbeno.model.explore;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ExploreDataItem implements Parcelable {
    @SerializedName("code")
    private String code = "";
    @SerializedName("gpic")
    private String gpic = "";
    @SerializedName("size")
    private String size = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("_id")
    private String id = "";
    @SerializedName("desc")
    private String desc = "";
    @SerializedName("gcat")
    private String gcat = "";
    /**
     * Read from the JSON key u_tag, not url; getUrl returns that value.
     */
    @SerializedName("u_tag")
    private String url = "";
    /**
     * rating is a float read from rtng, while ratingCount from rtg is kept as a string, so a count
     * such as 12 arrives as the text "12" and is not parsed here.
     */
    @SerializedName("rtng")
    private float rating = 0;
    @SerializedName("rtg")
    private String ratingCount = "";

    public ExploreDataItem() {
    }

    @Override
    public String toString() {
        return "ExploreDataItem{" +
                "code='" + code + '\'' +
                ", gpic='" + gpic + '\'' +
                ", size='" + size + '\'' +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", desc='" + desc + '\'' +
                ", gcat='" + gcat + '\'' +
                ", url='" + url + '\'' +
                ", rating=" + rating +
                "', ratingCount=" + ratingCount +
                '}';
    }

    public float getRating() {
        return rating;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGpic() {
        return gpic;
    }

    public void setGpic(String gpic) {
        this.gpic = gpic;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGcat() {
        return gcat;
    }

    public void setGcat(String gcat) {
        this.gcat = gcat;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.gpic);
        dest.writeString(this.size);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.desc);
        dest.writeString(this.gcat);
        dest.writeString(this.url);
        // The only non-string field; writeFloat here pairs with readFloat at the same position in
        // the Parcel constructor, and misplacing either would shift what ratingCount reads.
        dest.writeFloat(this.rating);
        dest.writeString(this.ratingCount);
    }

    /**
     * Field initializers run before this body, but each readString result replaces them, so a null
     * stored through a setter comes back as null rather than as an empty string.
     */
    protected ExploreDataItem(Parcel in) {
        this.code = in.readString();
        this.gpic = in.readString();
        this.size = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.desc = in.readString();
        this.gcat = in.readString();
        this.url = in.readString();
        this.rating = in.readFloat();
        this.ratingCount = in.readString();
    }

    public static final Creator<ExploreDataItem> CREATOR = new Creator<ExploreDataItem>() {
        @Override
        public ExploreDataItem createFromParcel(Parcel source) {
            return new ExploreDataItem(source);
        }

        @Override
        public ExploreDataItem[] newArray(int size) {
            return new ExploreDataItem[size];
        }
    };
}
