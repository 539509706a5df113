/*
 * Wraps a list of courses that Gson maps from the singular "course" JSON key and that is parcelled
 * through the Parcel constructor, writeToParcel and CREATOR.
 */
package com.lorbeno.model.offlinevideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.course.Course;

import java.io.Serializable;
import java.util.ArrayList;

public class OfflineCourses implements Parcelable , Serializable {
    /**
     * The JSON key is "course" while the field holds a list, so renaming either side breaks Gson's
     * mapping.
     */
    @SerializedName("course")
    private ArrayList<Course> courses;

    public OfflineCourses(ArrayList<Course> courses) {
        this.courses = courses;
    }

    public OfflineCourses() {
    }

    public ArrayList<Course> getCourses() {
        return courses;
    }


    protected OfflineCourses(Parcel in) {
        // Reads the list in the same typed format writeToParcel wrote it; a null list comes back
        // as null.
        courses = in.createTypedArrayList(Course.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(courses);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OfflineCourses> CREATOR = new Creator<OfflineCourses>() {
        @Override
        public OfflineCourses createFromParcel(Parcel in) {
            return new OfflineCourses(in);
        }

        @Override
        public OfflineCourses[] newArray(int size) {
            return new OfflineCourses[size];
        }
    };
}
