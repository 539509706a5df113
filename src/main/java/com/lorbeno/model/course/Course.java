/*
 * Course summary that Gson fills from short JSON keys and that Android can pass between components
 * as a Parcelable. writeToParcel writes the thirteen fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Booleans travel as
 * single bytes, and courseWebUrl carries no JSON key and is set through its setter.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Course implements Parcelable
{
	@SerializedName("_id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("d_unit")
    private String dUnit;

    @SerializedName("d_base")
	private String dBase;

    @SerializedName("duration")
    private String duration;

    @SerializedName("i_paid")
    private boolean iPaid;

    @SerializedName("rtg")
    private String ratings;

    @SerializedName("nenl")
    private int noOfEnrollements;

    @SerializedName("intrstr")
    private String instructors;

    @SerializedName("crsimg")
    private String courseImage;

    @SerializedName("u_tag")
    private String utag;

    @SerializedName("adaptive_course")
    private boolean adaptive_course;

    private String courseWebUrl;

    /**
     * Reads in exactly the order writeToParcel writes. A field added, removed or moved on one side
     * must be matched on the other, or every later value shifts; for example, a string would be
     * read where an int was written.
     */
    protected Course(Parcel in) {
        id = in.readString();
        name = in.readString();
        dUnit = in.readString();
        dBase = in.readString();
        duration = in.readString();
        // Any nonzero byte means true; writeToParcel only ever writes 1 or 0, so true is written
        // as 1 and reads back as true.
        iPaid = in.readByte() != 0;
        ratings = in.readString();
        noOfEnrollements = in.readInt();
        instructors = in.readString();
        courseImage = in.readString();
        utag = in.readString();
        adaptive_course = in.readByte() != 0;
        courseWebUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild Course objects and arrays from a Parcel.
     */
    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    public String getCourseWebUrl() {
        return courseWebUrl;
    }

    public void setCourseWebUrl(String courseWebUrl) {
        this.courseWebUrl = courseWebUrl;
    }

    /**
     * getdUnit/setdUnit and the later getDUnit/setDUnit share the dUnit field, just as the two
     * dBase pairs and the two iPaid pairs share theirs, so either spelling reads or writes the
     * same value.
     */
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

    public boolean isiPaid() {
        return iPaid;
    }

    public void setiPaid(boolean iPaid) {
        this.iPaid = iPaid;
    }

    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public int getNoOfEnrollements() {
        return noOfEnrollements;
    }

    public void setNoOfEnrollements(int noOfEnrollements) {
        this.noOfEnrollements = noOfEnrollements;
    }

    public String getInstructors() {
        return instructors;
    }

    public void setInstructors(String instructors) {
        this.instructors = instructors;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public void setId(String id) {
	    this.id = id;
    }

    public void setName(String name) {
	    this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * No-arg constructor for Gson and for callers; all fields start at Java defaults: null
     * strings, false flags and zero enrollments.
     */
    public Course()
    {

    }

    public void setDUnit(String dUnit)
    {
        this.dUnit = dUnit;
    }
    public void setDBase(String dBase)
    {
        this.dBase = dBase;
    }
    public void setDuration(String duration)
    {
        this.duration = duration;
    }
    public void setIPaid(boolean iPaid)
    {
        this.iPaid = iPaid;
    }
    public String getDUnit()
    {
        return dUnit;
    }
    public String getDBase()
    {
        return dBase;
    }
    public String getDuration(){
	    return duration;
    }
    public boolean getIPaid()
    {
        return iPaid;
    }

    public String getUtag() {
        return utag;
    }

    public void setUtag(String utag) {
        this.utag = utag;
    }

    public boolean isAdaptive_course() {
        return adaptive_course;
    }

    public void setAdaptive_course(boolean adaptive_course) {
        this.adaptive_course = adaptive_course;
    }

    /**
     * Returns 0 because the parcel holds only strings, ints and bytes, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeString accepts null, so unset strings round-trip as null.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(dUnit);
        dest.writeString(dBase);
        dest.writeString(duration);
        dest.writeByte((byte) (iPaid ? 1 : 0));
        dest.writeString(ratings);
        dest.writeInt(noOfEnrollements);
        dest.writeString(instructors);
        dest.writeString(courseImage);
        dest.writeString(utag);
        dest.writeByte((byte) (adaptive_course ? 1 : 0));
        dest.writeString(courseWebUrl);
    }
}
