/*
 * Holds a group's fields as a mutable bean with a getter and setter per field, and copies them
 * into and out of an Android Parcel. writeToParcel and the Parcel constructor walk the same eight
 * fields in the same order, which is what lets CREATOR rebuild an equal object.
 */
package com.lorbeno.model.generics;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupResponse implements Parcelable {
    private String vsbl;
    private String code;
    private String gpic;
    private boolean act;
    private boolean plgn;
    private String name;
    private String _id;
    private String desc;

    public String getVsbl() {
        return vsbl;
    }

    public void setVsbl(String vsbl) {
        this.vsbl = vsbl;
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

    public boolean getAct() {
        return act;
    }

    public void setAct(boolean act) {
        this.act = act;
    }

    public boolean getPlgn() {
        return plgn;
    }

    public void setPlgn(boolean plgn) {
        this.plgn = plgn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel format: the Parcel constructor reads strings and bytes back
        // by position, so adding, removing or reordering a field here needs the same change there,
        // or later fields are read into the wrong slots.
        dest.writeString(this.vsbl);
        dest.writeString(this.code);
        dest.writeString(this.gpic);
        // Booleans are stored as one byte, 1 for true and 0 for false, and read back as true for
        // any nonzero byte.
        dest.writeByte(this.act ? (byte) 1 : (byte) 0);
        dest.writeByte(this.plgn ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this._id);
        dest.writeString(this.desc);
    }

    /**
     * The no-argument constructor leaves every field null or false until the setters are called.
     */
    public GroupResponse() {
    }

    protected GroupResponse(Parcel in) {
        this.vsbl = in.readString();
        this.code = in.readString();
        this.gpic = in.readString();
        this.act = in.readByte() != 0;
        this.plgn = in.readByte() != 0;
        this.name = in.readString();
        this._id = in.readString();
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<GroupResponse> CREATOR = new Parcelable.Creator<GroupResponse>() {
        @Override
        public GroupResponse createFromParcel(Parcel source) {
            return new GroupResponse(source);
        }

        @Override
        public GroupResponse[] newArray(int size) {
            return new GroupResponse[size];
        }
    };
}
