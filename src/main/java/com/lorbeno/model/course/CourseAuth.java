/*
 * Holds the parsed form of a course-access JSON reply, which Gson fills through the
 * @SerializedName keys. The outer object carries a success flag and a data block. The data block,
 * CourseAuthData, holds string and flag fields plus one Course, and each Course may list
 * Curriculam entries with their topic names, so data flows from CourseAuth to CourseAuthData to
 * Course to Curriculam. The types hold no logic and share no state: every method reads or replaces
 * one field. A field whose key is missing stays at its default, which is null for objects, lists
 * and wrapper types.
 */
package com.lorbeno.model.course;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseAuth {

    /**
     * Primitive, so an absent or null "success" key leaves it false rather than null, and callers
     * cannot tell a missing key from an explicit false.
     */
    @SerializedName("success")
    private boolean success;
    /**
     * Null when the "data" key is absent, so a chain such as getData().getCourse().getName() needs
     * a null check at each step.
     */
    @SerializedName("data")
    private CourseAuthData data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(CourseAuthData data) {
        this.data = data;
    }

    public boolean getSuccess() {
        return success;
    }

    public CourseAuthData getData() {
        return data;
    }


    /**
     * Static nested type, so it can be created without an enclosing CourseAuth; it is reached
     * through CourseAuthData.course. Every field is a wrapper or reference type, so each is null
     * when its key is missing, and unboxing a Boolean or Integer getter into a primitive then
     * throws NullPointerException.
     */
    public static class Course {

        /**
         * The explicit null initialisers on the list fields match what Gson leaves when the key is
         * absent, while an empty JSON array gives an empty list instead, so callers must handle
         * both null and empty.
         */
        @SerializedName("gids")
        @Expose
        private List<String> gids = null;
        @SerializedName("act")
        @Expose
        private Boolean act;
        /**
         * Element type Object: Gson fills each element with its own structural type (a
         * LinkedTreeMap for an object, a Double for any number, a String, a Boolean or a List), so
         * readers must cast and check per element.
         */
        @SerializedName("grp_pl")
        @Expose
        private List<Object> grpPl = null;
        /**
         * The key "_id" maps here, so writing this class back out with Gson produces "_id", not
         * "id".
         */
        @SerializedName("_id")
        @Expose
        private String id;
        @SerializedName("crs_pg_id")
        @Expose
        private String crsPgId;
        @SerializedName("pid")
        @Expose
        private String pid;
        @SerializedName("aid")
        @Expose
        private String aid;
        /**
         * The class defines no constants or checks for the values of catg, type, cType or status,
         * so any integer the server sends is stored as is. A fractional number such as 2.5 in one
         * of these keys makes Gson fail the whole parse.
         */
        @SerializedName("catg")
        @Expose
        private Integer catg;
        /**
         * Object-typed: a JSON number such as 3 arrives as the Double 3.0, while a string or
         * object keeps its own shape, so sCatg may hold different types across replies.
         */
        @SerializedName("s_catg")
        @Expose
        private Object sCatg;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("btch_name")
        @Expose
        private String btchName;
        @SerializedName("u_tag")
        @Expose
        private String uTag;
        @SerializedName("t_url")
        @Expose
        private String tUrl;
        @SerializedName("s_url")
        @Expose
        private String sUrl;
        @SerializedName("tag")
        @Expose
        private String tag;
        @SerializedName("type")
        @Expose
        private Integer type;
        @SerializedName("c_type")
        @Expose
        private Integer cType;
        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("mref")
        @Expose
        private Boolean mref;
        /**
         * duration, d_unit and d_base are all kept as text and nothing here converts them, so a
         * duration sent as "12" stays the String "12".
         */
        @SerializedName("duration")
        @Expose
        private String duration;
        @SerializedName("d_unit")
        @Expose
        private String dUnit;
        @SerializedName("d_base")
        @Expose
        private String dBase;
        @SerializedName("desc")
        @Expose
        private String desc;
        /**
         * seats_n is Object, so a count of 30 is held as the Double 30.0. The Boolean iSeatsL
         * beside it is a separate value that this class does not tie to it.
         */
        @SerializedName("seats_n")
        @Expose
        private Object seatsN;
        @SerializedName("i_seats_l")
        @Expose
        private Boolean iSeatsL;
        @SerializedName("crtnm")
        @Expose
        private String crtnm;
        @SerializedName("v_p_url")
        @Expose
        private String vPUrl;
        /**
         * Gson's String adapter also accepts a JSON number and keeps its text, so a rating sent as
         * 4.5 is stored as "4.5". By contrast, nrtg, nrev and ntst are Object, so numbers there
         * become Doubles such as 12.0.
         */
        @SerializedName("rtg")
        @Expose
        private String rtg;
        @SerializedName("nrtg")
        @Expose
        private Object nrtg;
        @SerializedName("nrev")
        @Expose
        private Object nrev;
        @SerializedName("ntst")
        @Expose
        private Object ntst;
        @SerializedName("intrstr")
        @Expose
        private String intrstr;
        /**
         * includes and learning hold plain strings in reply order and are null when their keys are
         * absent.
         */
        @SerializedName("includes")
        @Expose
        private List<String> includes = null;
        @SerializedName("learning")
        @Expose
        private List<String> learning = null;
        @SerializedName("dsbl_stmp")
        @Expose
        private Boolean dsblStmp;
        @SerializedName("i_paid")
        @Expose
        private Boolean iPaid;
        @SerializedName("u_tag_alias")
        @Expose
        private List<Object> uTagAlias = null;
        @SerializedName("crtf_enable")
        @Expose
        private Boolean crtfEnable;
        @SerializedName("plcmnt_enable")
        @Expose
        private Boolean plcmntEnable;
        @SerializedName("crsimg")
        @Expose
        private String crsimg;
        @SerializedName("edby")
        @Expose
        private Object edby;
        @SerializedName("rev_stats_tim")
        @Expose
        private Object revStatsTim;
        @SerializedName("crs_thumb_url")
        @Expose
        private String crsThumbUrl;
        /**
         * Nested list of Curriculam entries, each with a name and its own topics list. The key is
         * matched exactly as "curriculam", so a reply using another spelling leaves this null.
         */
        @SerializedName("curriculam")
        @Expose
        private List<Curriculam> curriculam = null;
        @SerializedName("seo_title")
        @Expose
        private String seoTitle;
        @SerializedName("seo_meta_desc")
        @Expose
        private String seoMetaDesc;
        @SerializedName("enbl_rev")
        @Expose
        private Boolean enblRev;
        @SerializedName("colb_w")
        @Expose
        private Integer colbW;
        @SerializedName("impartus_enabled")
        @Expose
        private Boolean impartusEnabled;
        @SerializedName("hide_gradebook")
        @Expose
        private Boolean hideGradebook;
        @SerializedName("is_adpt")
        @Expose
        private Boolean isAdpt;
        @SerializedName("is_kit")
        @Expose
        private Boolean isKit;
        @SerializedName("certi_publish")
        @Expose
        private Boolean certiPublish;
        @SerializedName("certi_auto_publish")
        @Expose
        private Boolean certiAutoPublish;
        @SerializedName("gradebook_auto_publish")
        @Expose
        private Boolean gradebookAutoPublish;
        /**
         * Elements are typed per value, as described for grpPl.
         */
        @SerializedName("certi_templates")
        @Expose
        private List<Object> certiTemplates = null;
        @SerializedName("level_labels")
        @Expose
        private List<String> levelLabels = null;
        @SerializedName("is_open")
        @Expose
        private Boolean isOpen;
        /**
         * The timestamps stay as raw strings and nothing here parses them, so comparing two of
         * them compares text, not instants.
         */
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        @SerializedName("updatedAt")
        @Expose
        private String updatedAt;
        /**
         * The key "__v" maps to v; a non-integer value here makes Gson fail the parse, as with
         * catg.
         */
        @SerializedName("__v")
        @Expose
        private Integer v;

        /**
         * Accessors return the stored list itself with no copy, so changes made through the
         * returned list change this Course.
         */
        public List<String> getGids() {
            return gids;
        }

        /**
         * Setters keep the caller's list as given, so later changes the caller makes to it show
         * through here too.
         */
        public void setGids(List<String> gids) {
            this.gids = gids;
        }

        public List<Object> getGrpPl() {
            return grpPl;
        }

        public void setGrpPl(List<Object> grpPl) {
            this.grpPl = grpPl;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Returns Boolean, not boolean: it is null when "i_paid" was absent, so if (getiPaid())
         * throws NullPointerException in that case, while Boolean.TRUE.equals(getiPaid()) treats
         * an absent value as false.
         */
        public Boolean getiPaid() {
            return iPaid;
        }

        public void setiPaid(Boolean iPaid) {
            this.iPaid = iPaid;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getCatg() {
            return catg;
        }

        public void setCatg(Integer catg) {
            this.catg = catg;
        }

        public Boolean getiSeatsL() {
            return iSeatsL;
        }

        public void setiSeatsL(Boolean iSeatsL) {
            this.iSeatsL = iSeatsL;
        }

        public List<String> getIncludes() {
            return includes;
        }

        public void setIncludes(List<String> includes) {
            this.includes = includes;
        }

        public List<String> getLearning() {
            return learning;
        }

        public void setLearning(List<String> learning) {
            this.learning = learning;
        }

        public List<Curriculam> getCurriculam() {
            return curriculam;
        }

        public void setCurriculam(List<Curriculam> curriculam) {
            this.curriculam = curriculam;
        }

        public Boolean getDsblStmp() {
            return dsblStmp;
        }

        public void setDsblStmp(Boolean dsblStmp) {
            this.dsblStmp = dsblStmp;
        }

        public List<Object> getuTagAlias() {
            return uTagAlias;
        }

        public void setuTagAlias(List<Object> uTagAlias) {
            this.uTagAlias = uTagAlias;
        }

        public Boolean getCrtfEnable() {
            return crtfEnable;
        }

        public void setCrtfEnable(Boolean crtfEnable) {
            this.crtfEnable = crtfEnable;
        }

        public Boolean getPlcmntEnable() {
            return plcmntEnable;
        }

        public void setPlcmntEnable(Boolean plcmntEnable) {
            this.plcmntEnable = plcmntEnable;
        }

        public Integer getcType() {
            return cType;
        }

        public void setcType(Integer cType) {
            this.cType = cType;
        }

        /**
         * Reads iLiv, which is declared just below. Java allows the use before the declaration,
         * and Gson maps "i_liv" by its annotation wherever the field sits.
         */
        public Boolean getiLiv() {
            return iLiv;
        }

        public void setiLiv(Boolean iLiv) {
            this.iLiv = iLiv;
        }

        @SerializedName("i_liv")
        @Expose
        private Boolean iLiv;

        public Integer getColbW() {
            return colbW;
        }

        public void setColbW(Integer colbW) {
            this.colbW = colbW;
        }

        public Boolean getIsKit() {
            return isKit;
        }

        public void setIsKit(Boolean isKit) {
            this.isKit = isKit;
        }

        /**
         * This is the course-level hideGradebook. CourseAuthData has its own field for the same
         * key, and nothing here keeps the two in step.
         */
        public Boolean getHideGradebook() {
            return hideGradebook;
        }

        public void setHideGradebook(Boolean hideGradebook) {
            this.hideGradebook = hideGradebook;
        }

        public Boolean getCertiPublish() {
            return certiPublish;
        }

        public void setCertiPublish(Boolean certiPublish) {
            this.certiPublish = certiPublish;
        }

        public Boolean getCertiAutoPublish() {
            return certiAutoPublish;
        }

        public void setCertiAutoPublish(Boolean certiAutoPublish) {
            this.certiAutoPublish = certiAutoPublish;
        }

        public Boolean getGradebookAutoPublish() {
            return gradebookAutoPublish;
        }

        public void setGradebookAutoPublish(Boolean gradebookAutoPublish) {
            this.gradebookAutoPublish = gradebookAutoPublish;
        }

        public List<Object> getCertiTemplates() {
            return certiTemplates;
        }

        public void setCertiTemplates(List<Object> certiTemplates) {
            this.certiTemplates = certiTemplates;
        }

        public List<String> getLevelLabels() {
            return levelLabels;
        }

        public void setLevelLabels(List<String> levelLabels) {
            this.levelLabels = levelLabels;
        }

        public Boolean getImpartusEnabled() {
            return impartusEnabled;
        }

        public void setImpartusEnabled(Boolean impartusEnabled) {
            this.impartusEnabled = impartusEnabled;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCrsPgId() {
            return crsPgId;
        }

        public void setCrsPgId(String crsPgId) {
            this.crsPgId = crsPgId;
        }

        public String getBtchName() {
            return btchName;
        }

        public void setBtchName(String btchName) {
            this.btchName = btchName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public Boolean getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(Boolean isOpen) {
            this.isOpen = isOpen;
        }

        public Boolean getAct() {
            return act;
        }

        public void setAct(Boolean act) {
            this.act = act;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getuTag() {
            return uTag;
        }

        public void setuTag(String uTag) {
            this.uTag = uTag;
        }

        public String gettUrl() {
            return tUrl;
        }

        public void settUrl(String tUrl) {
            this.tUrl = tUrl;
        }

        public String getsUrl() {
            return sUrl;
        }

        public void setsUrl(String sUrl) {
            this.sUrl = sUrl;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public Object getsCatg() {
            return sCatg;
        }

        public void setsCatg(Object sCatg) {
            this.sCatg = sCatg;
        }

        public Boolean getMref() {
            return mref;
        }

        public void setMref(Boolean mref) {
            this.mref = mref;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getdUnit() {
            return dUnit;
        }

        public void setdUnit(String dUnit) {
            this.dUnit = dUnit;
        }

        public String getdBase() {
            return dBase;
        }

        public void setdBase(String dBase) {
            this.dBase = dBase;
        }

        public Object getSeatsN() {
            return seatsN;
        }

        public void setSeatsN(Object seatsN) {
            this.seatsN = seatsN;
        }

        public String getCrtnm() {
            return crtnm;
        }

        public void setCrtnm(String crtnm) {
            this.crtnm = crtnm;
        }

        public String getvPUrl() {
            return vPUrl;
        }

        public void setvPUrl(String vPUrl) {
            this.vPUrl = vPUrl;
        }

        public String getRtg() {
            return rtg;
        }

        public void setRtg(String rtg) {
            this.rtg = rtg;
        }

        public Object getNrtg() {
            return nrtg;
        }

        public void setNrtg(Object nrtg) {
            this.nrtg = nrtg;
        }

        public Object getNrev() {
            return nrev;
        }

        public void setNrev(Object nrev) {
            this.nrev = nrev;
        }

        public Object getNtst() {
            return ntst;
        }

        public void setNtst(Object ntst) {
            this.ntst = ntst;
        }

        public String getIntrstr() {
            return intrstr;
        }

        public void setIntrstr(String intrstr) {
            this.intrstr = intrstr;
        }

        public String getCrsimg() {
            return crsimg;
        }

        public void setCrsimg(String crsimg) {
            this.crsimg = crsimg;
        }

        public Object getEdby() {
            return edby;
        }

        public void setEdby(Object edby) {
            this.edby = edby;
        }

        public String getCrsThumbUrl() {
            return crsThumbUrl;
        }

        public void setCrsThumbUrl(String crsThumbUrl) {
            this.crsThumbUrl = crsThumbUrl;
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

        public Boolean getEnblRev() {
            return enblRev;
        }

        public void setEnblRev(Boolean enblRev) {
            this.enblRev = enblRev;
        }

        public Object getRevStatsTim() {
            return revStatsTim;
        }

        public void setRevStatsTim(Object revStatsTim) {
            this.revStatsTim = revStatsTim;
        }

        public Boolean getIsAdpt() {
            return isAdpt;
        }

        public void setIsAdpt(Boolean isAdpt) {
            this.isAdpt = isAdpt;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Integer getV() {
            return v;
        }

        public void setV(Integer v) {
            this.v = v;
        }

    }


    /**
     * Data block of the reply: six string fields, two Boolean flags and the nested Course. Every
     * string is stored as received, with no parsing of dates or ids.
     */
    public static class CourseAuthData {


        /**
         * courseId is a separate string from course.id, and nothing here checks that the two
         * match.
         */
        @SerializedName("course_id")
        @Expose
        private String courseId;
        @SerializedName("at")
        @Expose
        private String at;
        @SerializedName("joined")
        @Expose
        private String joined;
        @SerializedName("location")
        @Expose
        private String location;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("uid")
        @Expose
        private String uid;
        /**
         * A Boolean wrapper, so it is null when "selfPaced" is absent and needs a null check
         * before unboxing.
         */
        @SerializedName("selfPaced")
        @Expose
        private Boolean selfPaced;
        /**
         * Uses the same key as Course.hideGradebook but is stored independently, so a reply may
         * set one, both or neither.
         */
        @SerializedName("hide_gradebook")
        @Expose
        private Boolean hideGradebook;
        /**
         * Null when "course" is missing; otherwise Gson builds a full Course from the nested
         * object, including its curriculum entries.
         */
        @SerializedName("course")
        @Expose
        private Course course;


        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getAt() {
            return at;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public String getJoined() {
            return joined;
        }

        public void setJoined(String joined) {
            this.joined = joined;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public Boolean getSelfPaced() {
            return selfPaced;
        }

        public void setSelfPaced(Boolean selfPaced) {
            this.selfPaced = selfPaced;
        }

        public Boolean getHideGradebook() {
            return hideGradebook;
        }

        public void setHideGradebook(Boolean hideGradebook) {
            this.hideGradebook = hideGradebook;
        }

        public Course getCourse() {
            return course;
        }

        public void setCourse(Course course) {
            this.course = course;
        }

    }


    /**
     * One curriculum entry: a name and the topic strings listed under it. Both are null when their
     * keys are absent.
     */
    public static class Curriculam {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("topics")
        @Expose
        private List<String> topics = null;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored list directly, so edits made through it change this entry.
         */
        public List<String> getTopics() {
            return topics;
        }

        public void setTopics(List<String> topics) {
            this.topics = topics;
        }

    }
}
