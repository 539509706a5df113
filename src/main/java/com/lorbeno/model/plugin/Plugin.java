/*
 * Holds one plugin entry: home, thumbnail and showcase URLs, a name, desc, _id, a createdAt
 * string, the integer codes pstatus, type and catg, the strings pstatus_v and catg_v, and the isp
 * flag. Instances pass between components as Parcelables. CREATOR fills a fresh instance field by
 * field instead of going through a Parcel constructor.
 */
package com.lorbeno.model.plugin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Thirteen values make up the parcel. Their order is shared by writeToParcel and CREATOR, so the two
 * must change together.
 */
public class Plugin implements Parcelable {

    private String home_url;
    private String createdAt;
    private String thumb_url;
    private String pstatus_v;
    private String catg_v;
    /**
     * A primitive, so an instance from the implicit constructor holds 0 here until it is set or
     * read from a parcel.
     */
    private int pstatus;
    /**
     * Exposed through getIsp and setIsp. In the parcel it takes one byte.
     */
    private boolean isp;
    private String name;
    private String showcase_url;
    private String _id;
    private int type;
    private String desc;
    private int catg;

    public String getHome_url() {
        return home_url;
    }

    public void setHome_url(String home_url) {
        this.home_url = home_url;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getPstatus_v() {
        return pstatus_v;
    }

    public void setPstatus_v(String pstatus_v) {
        this.pstatus_v = pstatus_v;
    }

    public String getCatg_v() {
        return catg_v;
    }

    public void setCatg_v(String catg_v) {
        this.catg_v = catg_v;
    }

    public int getPstatus() {
        return pstatus;
    }

    public void setPstatus(int pstatus) {
        this.pstatus = pstatus;
    }

    public boolean getIsp() {
        return isp;
    }

    public void setIsp(boolean isp) {
        this.isp = isp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowcase_url() {
        return showcase_url;
    }

    public void setShowcase_url(String showcase_url) {
        this.showcase_url = showcase_url;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCatg() {
        return catg;
    }

    public void setCatg(int catg) {
        this.catg = catg;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is home_url, createdAt, thumb_url, pstatus_v, catg_v, pstatus, isp, name,
        // showcase_url, _id, type, desc, catg. Each new write here needs the matching read at the
        // same position in CREATOR.
        dest.writeString(this.home_url);
        dest.writeString(this.createdAt);
        dest.writeString(this.thumb_url);
        dest.writeString(this.pstatus_v);
        dest.writeString(this.catg_v);
        dest.writeInt(this.pstatus);
        // Written as 1 for true and 0 for false.
        dest.writeByte(this.isp ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.showcase_url);
        dest.writeString(this._id);
        dest.writeInt(this.type);
        dest.writeString(this.desc);
        dest.writeInt(this.catg);
    }

    @Override
    public String toString() {
        return "Plugin{" +
                "createdAt='" + createdAt + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", pstatus_v='" + pstatus_v + '\'' +
                ", catg_v='" + catg_v + '\'' +
                ", pstatus=" + pstatus +
                ", isp=" + isp +
                ", name='" + name + '\'' +
                ", showcase_url='" + showcase_url + '\'' +
                ", _id='" + _id + '\'' +
                ", type=" + type +
                ", desc='" + desc + '\'' +
                ", catg=" + catg +
                '}';
    }


    /**
     * Creates the object with the implicit no-argument constructor and assigns the private fields
     * directly. Being nested inside Plugin lets it do this, so no Parcel constructor needs to stay
     * in step.
     */
    public static final Creator<Plugin> CREATOR = new Creator<Plugin>() {
        @Override
        public Plugin createFromParcel(Parcel source) {
            Plugin result = new Plugin();
            result.home_url = source.readString();
            result.createdAt = source.readString();
            result.thumb_url = source.readString();
            result.pstatus_v = source.readString();
            result.catg_v = source.readString();
            result.pstatus = source.readInt();
            // Any nonzero byte counts as true, which matches the 1 written for true.
            result.isp = source.readByte() != 0;
            result.name = source.readString();
            result.showcase_url = source.readString();
            result._id = source.readString();
            result.type = source.readInt();
            result.desc = source.readString();
            // The last of the reads. If writeToParcel gained one extra string after name,
            // showcase_url here would receive that string, and every later read, down to catg,
            // would shift by one.
            result.catg = source.readInt();
            return result;
        }

        @Override
        public Plugin[] newArray(int size) {
            return new Plugin[size];
        }
    };
}
