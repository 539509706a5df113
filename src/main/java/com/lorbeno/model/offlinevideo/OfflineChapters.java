/*
 * Holds a list of chapter entries that Gson maps from a "chapters" JSON key and that can pass
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel move that
 * one typed list, and CREATOR rebuilds instances.
 */
package com.lorbeno.model.offlinevideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.course.CourseChapterLecture;

import java.io.Serializable;
import java.util.ArrayList;

public class OfflineChapters implements Parcelable , Serializable {

    @SerializedName("chapters")
    private ArrayList<CourseChapterLecture> chapters;

    public OfflineChapters() {

    }

    public OfflineChapters(ArrayList<CourseChapterLecture> chapters) {
        this.chapters = chapters;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object.
     */
    public ArrayList<CourseChapterLecture> getChapters() {
        return chapters;
    }

    protected OfflineChapters(Parcel in) {
        // A null list written by writeTypedList reads back as null here, not as an empty list.
        chapters = in.createTypedArrayList(CourseChapterLecture.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(chapters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OfflineChapters> CREATOR = new Creator<OfflineChapters>() {
        @Override
        public OfflineChapters createFromParcel(Parcel in) {
            return new OfflineChapters(in);
        }

        @Override
        public OfflineChapters[] newArray(int size) {
            return new OfflineChapters[size];
        }
    };
}
