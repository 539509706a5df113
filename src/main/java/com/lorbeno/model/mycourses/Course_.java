/*
 * Holds one course record parsed by Gson from JSON. Each field is bound to a short JSON key by
 * @SerializedName, and @Expose keeps it in play when Gson is built to require that annotation.
 * Wrapper-typed fields stay null when their key is absent, while the two primitive long fields
 * stay 0. The accessors simply read and write fields, except getNenl, which replaces a null count
 * with a fixed value.
 */
package com.lorbeno.model.mycourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Course_ {

    /**
     * The list fields start as null, and Gson leaves them that way when the key is missing, so
     * callers must null-check before iterating instead of expecting an empty list.
     */
    @SerializedName("u_tag_alias")
    @Expose
    private List<Object> uTagAlias = null;
    @SerializedName("mref")
    @Expose
    private Boolean mref;
    @SerializedName("enbl_rev")
    @Expose
    private Boolean enblRev;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * This is a boxed Integer, so an absent key gives null rather than 0.
     */
    @SerializedName("course_completion")
    @Expose
    private Integer courseCompletion;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("t_url")
    @Expose
    private String tUrl;
    @SerializedName("crs_thumb_url")
    @Expose
    private String crsThumbUrl;
    @SerializedName("act")
    @Expose
    private Boolean act;
    @SerializedName("grp_pl")
    @Expose
    private List<Object> grpPl = null;
    @SerializedName("l_date")
    @Expose
    private String lDate;
    /**
     * This is a primitive long, so a missing key leaves it at 0, and a JSON null does not
     * overwrite it either, because Gson skips assigning null to primitive fields; 0 therefore also
     * means "not sent".
     */
    @SerializedName("rev_stats_tim")
    @Expose
    private long revStatsTim;
    @SerializedName("crsimg")
    @Expose
    private String crsimg;
    @SerializedName("gids")
    @Expose
    private List<String> gids = null;
    @SerializedName("seo_meta_desc")
    @Expose
    private String seoMetaDesc;
    @SerializedName("i_seats_l")
    @Expose
    private Boolean iSeatsL;
    @SerializedName("edby")
    @Expose
    private String edby;
    @SerializedName("nrtg")
    @Expose
    private Integer nrtg;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("nenl")
    @Expose
    private Integer nenl;
    @SerializedName("s_url")
    @Expose
    private String sUrl;
    @SerializedName("i_paid")
    @Expose
    private Boolean iPaid;
    @SerializedName("v_p_url")
    @Expose
    private String vPUrl;
    @SerializedName("d_base")
    @Expose
    private String dBase;
    @SerializedName("rtg")
    @Expose
    private String rtg;
    /**
     * Same primitive rule as revStatsTim: when "l_date_n" is absent the value is 0, not null.
     */
    @SerializedName("l_date_n")
    @Expose
    private long lDateN;
    @SerializedName("gcodes")
    @Expose
    private List<String> gcodes = null;
    @SerializedName("tag")
    @Expose
    private String tag;
    @SerializedName("ntst")
    @Expose
    private Integer ntst;
    @SerializedName("seo_title")
    @Expose
    private String seoTitle;
    @SerializedName("nrev")
    @Expose
    private Integer nrev;
    /**
     * The JSON key "__v" lands in a field named version, but the accessors for it are getV and
     * setV, so searches by field name will not find them.
     */
    @SerializedName("__v")
    @Expose
    private Integer version;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("u_tag")
    @Expose
    private String uTag;
    @SerializedName("d_unit")
    @Expose
    private String dUnit;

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

    /**
     * This returns 0 when the payload had no "l_date_n", since the field is primitive.
     */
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

    /**
     * This exposes the "__v" value held in version, and it is null when the key was absent.
     */
    public Integer getV() {
        return version;
    }

    public void setV(Integer version) {
        this.version = version;
    }

    public String getEdby() {
        return edby;
    }

    public void setEdby(String edby) {
        this.edby = edby;
    }

    public String getRtg() {
        return rtg;
    }

    public void setRtg(String rtg) {
        this.rtg = rtg;
    }

    public Integer getNrtg() {
        return nrtg;
    }

    public void setNrtg(Integer nrtg) {
        this.nrtg = nrtg;
    }

    public Integer getNrev() {
        return nrev;
    }

    public void setNrev(Integer nrev) {
        this.nrev = nrev;
    }

    /**
     * This substitutes the constant 2154 whenever nenl is null, so callers never get null. A
     * payload without "nenl" yields 2154, "nenl": 0 yields 0, and a real 2154 cannot be told apart
     * from a missing value.
     */
    public Integer getNenl() {
        return nenl == null ? 2154 : nenl;
    }

    public void setNenl(Integer nenl) {
        this.nenl = nenl;
    }

    public Integer getNtst() {
        return ntst;
    }

    public void setNtst(Integer ntst) {
        this.ntst = ntst;
    }

    public Boolean getMref() {
        return mref;
    }

    public void setMref(Boolean mref) {
        this.mref = mref;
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

    public Boolean getEnblRev() {
        return enblRev;
    }

    public void setEnblRev(Boolean enblRev) {
        this.enblRev = enblRev;
    }

    public long getRevStatsTim() {
        return revStatsTim;
    }

    public void setRevStatsTim(long revStatsTim) {
        this.revStatsTim = revStatsTim;
    }

    public String getSeoTitle() {
        return seoTitle;
    }

    public void setSeoTitle(String seoTitle) {
        this.seoTitle = seoTitle;
    }

    public String getSeoMetaDesc() {
        return seoMetaDesc;
    }

    public void setSeoMetaDesc(String seoMetaDesc) {
        this.seoMetaDesc = seoMetaDesc;
    }

    /**
     * The elements are typed as Object, so Gson fills them with its generic representations
     * (strings, Doubles for numbers, maps for objects), and callers must cast or inspect each
     * element.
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

    /**
     * This returns the list Gson built, or null if "gids" was missing; the same reference is
     * handed out, so changes made through it show up in this object.
     */
    public List<String> getGids() {
        return gids;
    }

    public void setGids(List<String> gids) {
        this.gids = gids;
    }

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

    public List<String> getGcodes() {
        return gcodes;
    }

    public void setGcodes(List<String> gcodes) {
        this.gcodes = gcodes;
    }

    /**
     * This may be null when the payload omits "course_completion"; unboxing it directly into an
     * int would throw.
     */
    public Integer getCourseCompletion() {
        return courseCompletion;
    }

    public void setCourseCompletion(Integer courseCompletion) {
        this.courseCompletion = courseCompletion;
    }


}
