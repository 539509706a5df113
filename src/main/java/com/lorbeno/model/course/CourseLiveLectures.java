/*
 * Holds one live lecture that Gson decodes from a JSON object, binding each field to the key in
 * its SerializedName, and lets it travel in a Parcel or through Java serialization. writeToParcel
 * and the Parcel constructor use their own field order, not the declaration order, so they must be
 * edited together; a mismatch shifts every later read. The getters and setters give plain access
 * to each field with no checks.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseLiveLectures implements Parcelable, Serializable {

    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("nm")
    @Expose
    private String nm;
    @SerializedName("dsc")
    @Expose
    private String dsc;
    @SerializedName("chpid")
    @Expose
    private String chpid;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("gid")
    @Expose
    private String gid;
    /**
     * Bound to the JSON key __v; as a primitive long it stays 0 when that key is absent.
     */
    @SerializedName("__v")
    @Expose
    private long v;
    @SerializedName("gcod")
    @Expose
    private String gcod;
    @SerializedName("plid")
    @Expose
    private String plid;
    /**
     * Boxed so that a missing or null JSON value stays null, which the Parcel code keeps separate
     * from false.
     */
    @SerializedName("act")
    @Expose
    private Boolean act;
    @SerializedName("cid")
    @Expose
    private String cid;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("recurl")
    @Expose
    private String recurl;
    /**
     * stm and etm are primitive longs, so an absent JSON key leaves them at 0 rather than null.
     */
    @SerializedName("etm")
    @Expose
    private long etm;
    @SerializedName("stm")
    @Expose
    private long stm;
    @SerializedName("thumb_url")
    @Expose
    private String thumbUrl;
    /**
     * lnk and pdf are lists of strings that Gson fills from JSON arrays; they stay null when the
     * key is absent.
     */
    @SerializedName("lnk")
    @Expose
    private List<String> lnk;
    @SerializedName("pdf")
    @Expose
    private List<String> pdf;
    /**
     * Also read from JSON under isPlaying, and carried through the Parcel as its last byte.
     */
    @SerializedName("isPlaying")
    @Expose
    private boolean isPlaying;

    public static final Creator<CourseLiveLectures> CREATOR = new Creator<CourseLiveLectures>() {
        @Override
        public CourseLiveLectures createFromParcel(Parcel in) {
            return new CourseLiveLectures(in);
        }

        @Override
        public CourseLiveLectures[] newArray(int size) {
            return new CourseLiveLectures[size];
        }
    };

    /**
     * Gson can build instances through this no-argument constructor before it sets the fields.
     */
    public CourseLiveLectures() {
    }

    /**
     * Reads values in exactly the sequence writeToParcel writes them, starting with id, not in
     * field declaration order.
     */
    protected CourseLiveLectures(Parcel in) {
        id = in.readString();
        updatedAt = in.readString();
        createdAt = in.readString();
        nm = in.readString();
        dsc = in.readString();
        chpid = in.readString();
        url = in.readString();
        cid = in.readString();
        gid = in.readString();
        gcod = in.readString();
        plid = in.readString();
        stm = in.readLong();
        v = in.readLong();
        byte tmpAct = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true and any other value gives
        // false; for example, a stored 2 is neither 0 nor 1, so act becomes false.
        act = tmpAct == 0 ? null : tmpAct == 1;
        // createStringArrayList returns null when writeStringList was given null, so empty and
        // null link lists stay distinct.
        lnk = in.createStringArrayList();
        pdf = in.createStringArrayList();
        recurl = in.readString();
        etm = in.readLong();
        thumbUrl = in.readString();
        isPlaying = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(updatedAt);
        dest.writeString(createdAt);
        dest.writeString(nm);
        dest.writeString(dsc);
        dest.writeString(chpid);
        dest.writeString(url);
        dest.writeString(cid);
        dest.writeString(gid);
        dest.writeString(gcod);
        dest.writeString(plid);
        dest.writeLong(stm);
        dest.writeLong(v);
        // Encodes the boxed Boolean in one byte so that null can be told apart: null writes 0,
        // true writes 1 and false writes 2.
        dest.writeByte((byte) (act == null ? 0 : act ? 1 : 2));
        dest.writeStringList(lnk);
        dest.writeStringList(pdf);
        dest.writeString(recurl);
        dest.writeLong(etm);
        dest.writeString(thumbUrl);
        // isPlaying is written last and read last; a new field must go at the same position in
        // both methods.
        dest.writeByte((byte) (isPlaying ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public String getChpid() {
        return chpid;
    }

    public void setChpid(String chpid) {
        this.chpid = chpid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGcod() {
        return gcod;
    }

    public void setGcod(String gcod) {
        this.gcod = gcod;
    }

    public String getPlid() {
        return plid;
    }

    public void setPlid(String plid) {
        this.plid = plid;
    }

    public long getStm() {
        return stm;
    }

    public void setStm(long stm) {
        this.stm = stm;
    }

    public long getV() {
        return v;
    }

    public void setV(long v) {
        this.v = v;
    }

    public Boolean getAct() {
        return act;
    }

    public void setAct(Boolean act) {
        this.act = act;
    }

    public String getRecurl() {
        return recurl;
    }

    public void setRecurl(String recurl) {
        this.recurl = recurl;
    }

    public long getEtm() {
        return etm;
    }

    public void setEtm(long etm) {
        this.etm = etm;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public List<String> getLnk() {
        return lnk;
    }

    public void setLnk(List<String> lnk) {
        this.lnk = lnk;
    }

    public List<String> getPdf() {
        return pdf;
    }

    public void setPdf(List<String> pdf) {
        this.pdf = pdf;
    }
}
