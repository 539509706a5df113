/*
 * Holds one course record as parsed from JSON by Gson. Each field's @SerializedName gives the JSON
 * key it is read from and written to, and @Expose keeps it included when Gson is built to skip
 * unannotated fields. The getters and setters are plain pass-throughs with no checks or copies, so
 * callers share the same list objects. Implementing Serializable lets a Course go through Java
 * serialization whole, which also needs every Curriculam in its list to be serializable.
 */
package com.lorbeno.model.ExploreNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public  class Course implements Serializable {

    /**
     * Read from the JSON key "_id". Like every reference field here, it stays null when its key is
     * missing from the input.
     */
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
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * This is a primitive long, so a missing "l_date_n" key leaves 0 rather than null. The boxed
     * Integer and Boolean fields below stay null instead and need a null check before unboxing.
     */
    @SerializedName("l_date_n")
    @Expose
    private long lDateN;
    @SerializedName("u_tag")
    @Expose
    private String uTag;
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
    @SerializedName("crs_thumb_url")
    @Expose
    private String crsThumbUrl;
    @SerializedName("i_seats_l")
    @Expose
    private Boolean iSeatsL;
    /**
     * The key string is spelled "curriculam". Changing it would stop it matching input that uses
     * this spelling, leaving the list null after parsing.
     */
    @SerializedName("curriculam")
    @Expose
    private List<Curriculam> curriculam = null;
    /**
     * Starts as null, so an absent "learning" key yields null rather than an empty list, and
     * readers need to handle both.
     */
    @SerializedName("learning")
    @Expose
    private List<String> learning = null;
    @SerializedName("includes")
    @Expose
    private List<String> includes = null;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("i_paid")
    @Expose
    private Boolean iPaid;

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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns 0 when the value was never set or was absent from the JSON.
     */
    public long getLDateN() {
        return lDateN;
    }

    public void setLDateN(long lDateN) {
        this.lDateN = lDateN;
    }

    public String getUTag() {
        return uTag;
    }

    public void setUTag(String uTag) {
        this.uTag = uTag;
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

    public Integer getNenl() {
        return nenl;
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

    public String getCrsThumbUrl() {
        return crsThumbUrl;
    }

    public void setCrsThumbUrl(String crsThumbUrl) {
        this.crsThumbUrl = crsThumbUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this Course.
     */
    public List<Curriculam> getCurriculam() {
        return curriculam;
    }

    public void setCurriculam(List<Curriculam> curriculam) {
        this.curriculam = curriculam;
    }

    public List<String> getLearning() {
        return learning;
    }

    public void setLearning(List<String> learning) {
        this.learning = learning;
    }

    public List<String> getIncludes() {
        return includes;
    }

    public void setIncludes(List<String> includes) {
        this.includes = includes;
    }

    public Boolean getISeatsL() {
        return iSeatsL;
    }

    public void setISeatsL(Boolean iSeatsL) {
        this.iSeatsL = iSeatsL;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getIPaid() {
        return iPaid;
    }

    public void setIPaid(Boolean iPaid) {
        this.iPaid = iPaid;
    }

}
