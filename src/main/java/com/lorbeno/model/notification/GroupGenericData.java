/*
 * Holds a group's id, code, name, picture, description and a boolean type flag. It can be filled
 * by Gson, by the four-argument constructor or from a parcel, and it exposes getters only.
 */
package com.lorbeno.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupGenericData implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("name")
    @Expose
    private String name;


    @SerializedName("gpic")
    @Expose
    private String picture;

    @SerializedName("desc")
    @Expose
    private String desc;

    /**
     * "gtyp" is read into a boolean named type. A missing key, or use of the four-argument
     * constructor, leaves it false.
     */
    @SerializedName("gtyp")
    @Expose
    private boolean type;

    /**
     * This constructor sets only four of the six fields, so desc stays null and type stays false
     * for objects built this way.
     */
    public GroupGenericData(String id, String code, String name, String picture) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.picture = picture;
    }

    /**
     * This no-arg constructor is the one Gson uses before filling the fields from JSON.
     */
    public GroupGenericData() {
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isType() {
        return type;
    }

    /**
     * Restoring from a parcel bypasses both public constructors. The reads run id, code, name,
     * picture, desc, then a byte where any nonzero value means true.
     */
    protected GroupGenericData(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
        picture = in.readString();
        desc = in.readString();
        type = in.readByte() != 0;
    }

    public static final Creator<GroupGenericData> CREATOR = new Creator<GroupGenericData>() {
        @Override
        public GroupGenericData createFromParcel(Parcel in) {
            return new GroupGenericData(in);
        }

        @Override
        public GroupGenericData[] newArray(int size) {
            return new GroupGenericData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the Parcel constructor. The boolean type flag is written
     * last as a byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeString(desc);
        dest.writeByte((byte) (type ? 1 : 0));
    }
}
