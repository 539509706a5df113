/*
 * Holds a notification campaign, read from JSON by Gson and passed between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, with the nested GenericCampaignData handled through its own Parcelable methods. Several
 * IDs (plugin, quiz test and chapter, video lecture and chapter, course) have getters only, so
 * their values come from JSON or a parcel, never from setters.
 */
package com.lorbeno.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericCampaign implements Parcelable{


    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * This is a primitive int, so a missing "type" key leaves it at 0.
     */
    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("rgid")
    @Expose
    private String groupId;

    @SerializedName("rgcd")
    @Expose
    private String groupCode;

    @SerializedName("rplid")
    @Expose
    private String pluginId;

    @SerializedName("tid")
    @Expose
    private String quizTestId;

    @SerializedName("ctid")
    @Expose
    private String quizChapterId;

    @SerializedName("dnam")
    @Expose
    private String dnam;

    @SerializedName("vlcid")
    @Expose
    private String videoLectureId;

    @SerializedName("vchid")
    @Expose
    private String videoChapterId;


    @SerializedName("cid")
    @Expose
    private String courseId;

    @SerializedName("prnm")
    @Expose
    private String parentName;


    @SerializedName("dt")
    @Expose
    private GenericCampaignData campaignData;
    /**
     * This no-arg constructor lets Gson create an empty instance before filling fields by
     * reflection.
     */
    public GenericCampaign() {
    }

    /**
     * The reads must match writeToParcel field for field and in the same order. Inserting or
     * reordering a field on one side only shifts every later value into the wrong field.
     */
    protected GenericCampaign(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
        groupId = in.readString();
        groupCode = in.readString();
        pluginId = in.readString();
        quizTestId = in.readString();
        quizChapterId = in.readString();
        dnam = in.readString();
        videoLectureId = in.readString();
        videoChapterId = in.readString();
        courseId = in.readString();
        parentName = in.readString();
        // Passing GenericCampaignData's class loader lets the parcel find that class's CREATOR. A
        // campaignData written as null comes back as null.
        campaignData = in.readParcelable(GenericCampaignData.class.getClassLoader());
    }

    public String getCourseId() {
        return courseId;
    }

    public String getParentName() {
        return parentName;
    }

    public GenericCampaignData getCampaignData() {
        return campaignData;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getQuizTestId() {
        return quizTestId;
    }

    public String getQuizChapterId() {
        return quizChapterId;
    }

    public String getVideoLectureId() {
        return videoLectureId;
    }

    public String getVideoChapterId() {
        return videoChapterId;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getDnam() {
        return dnam;
    }

    public void setDnam(String dnam) {
        this.dnam = dnam;
    }


    /**
     * Android finds this public static CREATOR field by name to rebuild instances, for example
     * from Intent extras. newArray supplies typed arrays for parcelled arrays.
     */
    public static final Creator<GenericCampaign> CREATOR = new Creator<GenericCampaign>() {
        @Override
        public GenericCampaign createFromParcel(Parcel in) {
            return new GenericCampaign(in);
        }

        @Override
        public GenericCampaign[] newArray(int size) {
            return new GenericCampaign[size];
        }
    };

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(groupId);
        dest.writeString(groupCode);
        dest.writeString(pluginId);
        dest.writeString(quizTestId);
        dest.writeString(quizChapterId);
        dest.writeString(dnam);
        dest.writeString(videoLectureId);
        dest.writeString(videoChapterId);
        dest.writeString(courseId);
        dest.writeString(parentName);
        // The incoming flags are passed on so the nested campaign data is written under the same
        // rules as this object.
        dest.writeParcelable(campaignData, flags);
    }
}
