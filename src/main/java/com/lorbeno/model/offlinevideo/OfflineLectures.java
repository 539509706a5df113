/*
 * Holds a list of lecture entries that Gson maps from a "lectures" JSON key and that can pass
 * between Android components as a Parcelable through the Parcel constructor, writeToParcel and
 * CREATOR.
 */
package com.lorbeno.model.offlinevideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.course.CourseChapterLecture;

import java.io.Serializable;
import java.util.ArrayList;

public class OfflineLectures implements Parcelable , Serializable {

    @SerializedName("lectures")
    private ArrayList<CourseChapterLecture> lectures;

    public OfflineLectures() {
    }

    public OfflineLectures(ArrayList<CourseChapterLecture> lectures) {
        this.lectures = lectures;
    }

    protected OfflineLectures(Parcel in) {
        // Rebuilds each element with CourseChapterLecture's CREATOR, in the order writeTypedList
        // wrote them; a null list reads back as null.
        lectures = in.createTypedArrayList(CourseChapterLecture.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(lectures);
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen here.
     */
    public ArrayList<CourseChapterLecture> getLectures() {
        return lectures;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OfflineLectures> CREATOR = new Creator<OfflineLectures>() {
        @Override
        public OfflineLectures createFromParcel(Parcel in) {
            return new OfflineLectures(in);
        }

        @Override
        public OfflineLectures[] newArray(int size) {
            return new OfflineLectures[size];
        }
    };
}
