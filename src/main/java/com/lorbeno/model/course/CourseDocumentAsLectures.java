/*
 * Holds one document item parsed by Gson from its JSON keys, plus a local isSelected flag, and
 * lets it travel as a Parcelable or through Java serialization. writeToParcel and the Parcel
 * constructor must move the fields in one identical order. The nullable Boolean act and Integer v
 * are encoded with extra marker bytes so that null survives the trip.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseDocumentAsLectures implements Parcelable, Serializable {

    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;

    @Expose
    @SerializedName("file")
    private String file;

    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    @Expose
    @SerializedName("act")
    private Boolean act;

    @Expose
    @SerializedName("__v")
    private Integer v;

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("dsc")
    private String dsc;

    @Expose
    @SerializedName("nm")
    private String nm;

    @Expose
    @SerializedName("cid")
    private String cid;

    @Expose
    @SerializedName("extras")
    private ArrayList<String> extras;

    /**
     * transient keeps the selection out of Java serialization and out of Gson, which skips
     * transient fields by default. writeToParcel does include it, so it survives a parcel round
     * trip but not the other paths.
     */
    private transient boolean isSelected = false;

    public ArrayList<String> getExtras() {
        return extras;
    }

    public void setExtras(ArrayList<String> extras) {
        this.extras = extras;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setAct(Boolean act) {
        this.act = act;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getFile() {
        return file;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getAct() {
        return act;
    }

    public Integer getV() {
        return v;
    }

    public String getId() {
        return id;
    }

    public String getDsc() {
        return dsc;
    }

    public String getNm() {
        return nm;
    }

    public String getCid() {
        return cid;
    }

    public CourseDocumentAsLectures() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.updatedAt);
        dest.writeString(this.createdAt);
        dest.writeString(this.cid);
        dest.writeString(this.nm);
        dest.writeString(this.dsc);
        dest.writeString(this.file);
        // Three-state encoding of act: null is 0, true is 1 and false is 2. The constructor maps 0
        // back to null and any other byte to whether it equals 1, so 2 becomes false.
        dest.writeByte((byte) (this.act == null ? 0 : this.act ? 1 : 2));
        // A presence byte precedes v so that null can be told apart from a real value, and the int
        // is written only when the byte is 1. For example, v of 3 gives byte 1 then the int 3,
        // while null gives just byte 0.
        if (this.v == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.v);
        }
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        // writeStringList stores a null list as length -1, which createStringArrayList reads back
        // as null.
        dest.writeStringList(this.extras);
    }

    protected CourseDocumentAsLectures(Parcel in) {
        isSelected = false;
        this.id = in.readString();
        this.updatedAt = in.readString();
        this.createdAt = in.readString();
        this.cid = in.readString();
        this.nm = in.readString();
        this.dsc = in.readString();
        this.file = in.readString();
        byte tmpAct = in.readByte();
        this.act = tmpAct == 0 ? null : tmpAct == 1;
        // Reads the presence byte first and consumes the int only when that byte is nonzero,
        // keeping the read position in step with writeToParcel.
        if (in.readByte() == 0) {
            this.v = null;
        } else {
            this.v = in.readInt();
        }
        this.isSelected = in.readByte() != 0;
        this.extras = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CourseDocumentAsLectures> CREATOR = new Parcelable.Creator<CourseDocumentAsLectures>() {
        @Override
        public CourseDocumentAsLectures createFromParcel(Parcel source) {
            return new CourseDocumentAsLectures(source);
        }

        @Override
        public CourseDocumentAsLectures[] newArray(int size) {
            return new CourseDocumentAsLectures[size];
        }
    };
}
