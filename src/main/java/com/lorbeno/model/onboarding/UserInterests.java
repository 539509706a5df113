/*
 * One interest record with a long tim, an id and a name, filled by Gson from the keys tim, _id and
 * nm and passed between components as a Parcelable. writeToParcel and the Parcel constructor share
 * one order: the long first, then the two strings.
 */
package com.lorbeno.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInterests implements Parcelable{


    /**
     * A primitive long, so a missing tim key leaves it 0 rather than null.
     */
    @SerializedName("tim")
    private long tim;
    @SerializedName("_id")
    private String id;
    @SerializedName("nm")
    private String nm;

    public void setTim(long tim) {
        this.tim = tim;
    }

    public long getTim() {
        return tim;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getNm() {
        return nm;
    }

    /**
     * Labels follow the JSON keys, so tim 5, id "a" and nm "b" print as UserInterests{tim =
     * '5',_id = 'a',nm = 'b'}.
     */
    @Override
    public String toString() {
        return
                "UserInterests{" +
                        "tim = '" + tim + '\'' +
                        ",_id = '" + id + '\'' +
                        ",nm = '" + nm + '\'' +
                        "}";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.tim);
        dest.writeString(this.id);
        dest.writeString(this.nm);
    }

    public UserInterests() {
    }

    /**
     * Must read in write order: tim with readLong first, then id, then nm.
     */
    protected UserInterests(Parcel in) {
        this.tim = in.readLong();
        this.id = in.readString();
        this.nm = in.readString();
    }

    public static final Parcelable.Creator<UserInterests> CREATOR = new Parcelable.Creator<UserInterests>() {
        @Override
        public UserInterests createFromParcel(Parcel source) {
            return new UserInterests(source);
        }

        @Override
        public UserInterests[] newArray(int size) {
            return new UserInterests[size];
        }
    };
}
