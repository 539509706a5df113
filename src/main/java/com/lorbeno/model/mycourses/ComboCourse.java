/*
 * Plain data holder for a combo course entry that Gson builds from JSON, with each field bound to
 * the key named in its SerializedName annotation. Every field carries Expose, so a Gson instance
 * set to handle only exposed fields still reads and writes all of them. The accessors just get or
 * set fields, with no defaults or checks. The class is neither Parcelable nor Serializable.
 */
package com.lorbeno.model.mycourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComboCourse {

    /**
     * Boxed Boolean, so a key missing from the JSON stays null and callers can tell "absent" apart
     * from false. Unboxing it without a null check throws.
     */
    @SerializedName("act")
    @Expose
    private Boolean act;
    /**
     * List<Object> elements follow Gson's default mapping, so JSON strings, numbers and objects
     * arrive as String, Double and map instances, not as a typed model.
     */
    @SerializedName("u_tag_alias")
    @Expose
    private List<Object> uTagAlias = null;
    @SerializedName("grp_pl")
    @Expose
    private List<Object> grpPl = null;
    @SerializedName("gids")
    @Expose
    private List<Object> gids = null;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("tag")
    @Expose
    private String tag;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("s_url")
    @Expose
    private String sUrl;
    @SerializedName("t_url")
    @Expose
    private String tUrl;
    @SerializedName("v_p_url")
    @Expose
    private String vPUrl;
    @SerializedName("d_unit")
    @Expose
    private String dUnit;
    @SerializedName("d_base")
    @Expose
    private String dBase;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * Primitive long, so when l_date_n is absent the value stays 0 instead of null, and a reader
     * cannot tell a missing date from a zero one.
     */
    @SerializedName("l_date_n")
    @Expose
    private long lDateN;
    @SerializedName("l_date")
    @Expose
    private String lDate;
    @SerializedName("u_tag")
    @Expose
    private String uTag;
    /**
     * Bound to the JSON key "__v". It is boxed, so it is null when that key is absent.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;
    @SerializedName("edby")
    @Expose
    private String edby;
    @SerializedName("crsimg")
    @Expose
    private String crsimg;
    @SerializedName("crs_thumb_url")
    @Expose
    private String crsThumbUrl;
    @SerializedName("nrtg")
    @Expose
    private Integer nrtg;
    @SerializedName("nenl")
    @Expose
    private Integer nenl;
    @SerializedName("i_seats_l")
    @Expose
    private Boolean iSeatsL;
    @SerializedName("i_paid")
    @Expose
    private Boolean iPaid;
    /**
     * Unlike the other list fields here, child course entries are typed as String, so parsing
     * fails if the JSON array holds objects.
     */
    @SerializedName("child_courses")
    @Expose
    private List<String> childCourses = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSUrl() {
        return sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getTUrl() {
        return tUrl;
    }

    public void setTUrl(String tUrl) {
        this.tUrl = tUrl;
    }

    public String getVPUrl() {
        return vPUrl;
    }

    public void setVPUrl(String vPUrl) {
        this.vPUrl = vPUrl;
    }

    public String getDUnit() {
        return dUnit;
    }

    public void setDUnit(String dUnit) {
        this.dUnit = dUnit;
    }

    public String getDBase() {
        return dBase;
    }

    public void setDBase(String dBase) {
        this.dBase = dBase;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getLDateN() {
        return lDateN;
    }

    public void setLDateN(long lDateN) {
        this.lDateN = lDateN;
    }

    public String getLDate() {
        return lDate;
    }

    public void setLDate(String lDate) {
        this.lDate = lDate;
    }

    public Boolean getAct() {
        return act;
    }

    public void setAct(Boolean act) {
        this.act = act;
    }

    public String getUTag() {
        return uTag;
    }

    public void setUTag(String uTag) {
        this.uTag = uTag;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public String getEdby() {
        return edby;
    }

    public void setEdby(String edby) {
        this.edby = edby;
    }

    public String getCrsimg() {
        return crsimg;
    }

    public void setCrsimg(String crsimg) {
        this.crsimg = crsimg;
    }

    public String getCrsThumbUrl() {
        return crsThumbUrl;
    }

    public void setCrsThumbUrl(String crsThumbUrl) {
        this.crsThumbUrl = crsThumbUrl;
    }

    public Integer getNrtg() {
        return nrtg;
    }

    public void setNrtg(Integer nrtg) {
        this.nrtg = nrtg;
    }

    public Integer getNenl() {
        return nenl;
    }

    public void setNenl(Integer nenl) {
        this.nenl = nenl;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes is seen through
     * this object as well.
     */
    public List<Object> getUTagAlias() {
        return uTagAlias;
    }

    public void setUTagAlias(List<Object> uTagAlias) {
        this.uTagAlias = uTagAlias;
    }

    public List<Object> getGrpPl() {
        return grpPl;
    }

    public void setGrpPl(List<Object> grpPl) {
        this.grpPl = grpPl;
    }

    public List<Object> getGids() {
        return gids;
    }

    public void setGids(List<Object> gids) {
        this.gids = gids;
    }

    /**
     * Boxed like the other Boolean flags, so null means the key was absent or null in the JSON.
     */
    public Boolean getISeatsL() {
        return iSeatsL;
    }

    public void setISeatsL(Boolean iSeatsL) {
        this.iSeatsL = iSeatsL;
    }

    public Boolean getIPaid() {
        return iPaid;
    }

    public void setIPaid(Boolean iPaid) {
        this.iPaid = iPaid;
    }

    public List<String> getChildCourses() {
        return childCourses;
    }

    public void setChildCourses(List<String> childCourses) {
        this.childCourses = childCourses;
    }

}
