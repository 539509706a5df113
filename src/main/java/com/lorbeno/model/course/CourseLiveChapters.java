/*
 * Pairs one CourseChapterLecture with the list of CourseLiveLectures under it, and carries that
 * pair between Android components as a Parcel or through Java serialization. The Parcel
 * constructor must read in the same order that writeToParcel writes: first the chapter, then the
 * lecture list.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CourseLiveChapters implements Parcelable, Serializable {

    private CourseChapterLecture chapter;
    private List<CourseLiveLectures> liveLecturesList;

    /**
     * Android looks up this static CREATOR by name when it rebuilds the object from a Parcel, and
     * it hands the work to the protected Parcel constructor.
     */
    public static final Creator<CourseLiveChapters> CREATOR = new Creator<CourseLiveChapters>() {
        @Override
        public CourseLiveChapters createFromParcel(Parcel in) {
            return new CourseLiveChapters(in);
        }

        @Override
        public CourseLiveChapters[] newArray(int size) {
            return new CourseLiveChapters[size];
        }
    };

    public CourseLiveChapters(CourseChapterLecture chapter, List<CourseLiveLectures> liveLecturesList) {
        this.chapter = chapter;
        this.liveLecturesList = liveLecturesList;
    }

    public CourseLiveChapters() {
    }

    protected CourseLiveChapters(Parcel in) {
        chapter = in.readParcelable(CourseChapterLecture.class.getClassLoader());
        liveLecturesList = in.createTypedArrayList(CourseLiveLectures.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(chapter, i);
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList turns
        // that back into null, so a null list survives the round trip.
        parcel.writeTypedList(liveLecturesList);
    }

    public CourseChapterLecture getChapter() {
        return chapter;
    }

    public void setChapter(CourseChapterLecture chapter) {
        this.chapter = chapter;
    }

    public List<CourseLiveLectures> getLiveLecturesList() {
        return liveLecturesList;
    }

    public void setLiveLecturesList(List<CourseLiveLectures> liveLecturesList) {
        this.liveLecturesList = liveLecturesList;
    }
}
