/*
 * Data holder for a single course that Gson fills from JSON by the keys in its SerializedName
 * annotations. It implements Serializable, so an instance can go through Java serialization, which
 * needs every non-transient field value to be serializable too. Most accessors only get or set a
 * field. getNenl and getCrsThumbUrl substitute values for null, so they always return non-null
 * results, while the other getters can return null when a key was missing or null.
 */
package com.lorbeno.model.mycourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Course implements Serializable {

    /**
     * Elements keep Gson's default mapping for untyped values rather than a model type.
     */
    @SerializedName("u_tag_alias")
    @Expose
    private List<Object> uTagAlias = null;
    @SerializedName("grp_pl")
    @Expose
    private List<Object> grpPl = null;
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
     * Primitive long, so an absent key leaves 0, and a zero here may mean that no date was sent.
     */
    @SerializedName("l_date_n")
    @Expose
    private long lDateN;
    @SerializedName("l_date")
    @Expose
    private String lDate;
    @SerializedName("act")
    @Expose
    private Boolean act;
    @SerializedName("u_tag")
    @Expose
    private String uTag;
    @SerializedName("__v")
    @Expose
    private Integer v;
    @SerializedName("edby")
    @Expose
    private String edby;
    /**
     * Kept as a String even though the counts beside it are Integers, so turning it into a number
     * is left to callers.
     */
    @SerializedName("rtg")
    @Expose
    private String rtg;
    @SerializedName("nrtg")
    @Expose
    private Integer nrtg;
    @SerializedName("nrev")
    @Expose
    private Integer nrev;
    @SerializedName("nenl")
    @Expose
    private Integer nenl;
    @SerializedName("ntst")
    @Expose
    private Integer ntst;
    @SerializedName("mref")
    @Expose
    private Boolean mref;
    @SerializedName("crsimg")
    @Expose
    private String crsimg;
    @SerializedName("crtnm")
    @Expose
    private String crtnm;
    @SerializedName("crs_thumb_url")
    @Expose
    private String crsThumbUrl;
    @SerializedName("enbl_rev")
    @Expose
    private Boolean enblRev;
    /**
     * Primitive like lDateN, so it defaults to 0 when rev_stats_tim is absent.
     */
    @SerializedName("rev_stats_tim")
    @Expose
    private long revStatsTim;
    /**
     * Here gids are typed as Strings, whereas ComboCourse keeps them as List<Object>, so code
     * moving ids between the two types has to account for the difference.
     */
    @SerializedName("gids")
    @Expose
    private List<String> gids = null;
    @SerializedName("i_seats_l")
    @Expose
    private Boolean iSeatsL;
    @SerializedName("i_paid")
    @Expose
    private Boolean iPaid;
    @SerializedName("gcodes")
    @Expose
    private List<String> gcodes = null;
    @SerializedName("course_completion")
    @Expose
    private Integer courseCompletion;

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
     * Substitutes the fixed value 2154 when nenl is null, so callers can unbox the result without
     * a null check. An explicit 0, or any other stored value, is returned as it is. Example: after
     * setNenl(null), getNenl() returns 2154, not null.
     */
    public Integer getNenl() {
        if (nenl == null)
            return 2154;
        else
            return nenl;
    }

    /**
     * Storing null here does not make getNenl return null; getNenl returns the 2154 fallback
     * instead.
     */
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

    public String getCrtnm() {
        return crtnm;
    }

    public void setCrtnm(String crtnm) {
        this.crtnm = crtnm;
    }

    /**
     * Maps a null thumbnail URL to the empty string so callers can use String methods on the
     * result. An empty URL sent in the JSON looks the same as a missing one.
     */
    public String getCrsThumbUrl() {
        return crsThumbUrl == null ? "" : crsThumbUrl;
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
     * Boxed, so it is null when course_completion is absent. Unlike getNenl, this getter applies
     * no default.
     */
    public Integer getCourseCompletion() {
        return courseCompletion;
    }

    public void setCourseCompletion(Integer courseCompletion) {
        this.courseCompletion = courseCompletion;
    }

}
