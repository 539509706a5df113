/*
 * Carries a lecture, its chapter and its course together so they can be handed between Android
 * components as a Parcelable or serialized. Fields are set by the three-argument constructor or
 * the Parcel constructor and read through getters. The no-argument constructor leaves all three
 * null.
 */
package com.lorbeno.model.offlinevideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseChapterLecture;

import java.io.Serializable;

public class OfflineDeleteModel implements Parcelable , Serializable {
    private CourseChapterLecture lecture;
    private CourseChapterLecture chapter;
    private Course course;

    public OfflineDeleteModel(CourseChapterLecture lecture, CourseChapterLecture chapter, Course course) {
        this.lecture = lecture;
        this.chapter = chapter;
        this.course = course;
    }

    public OfflineDeleteModel() {
    }

    protected OfflineDeleteModel(Parcel in) {
        // The read order lecture, chapter, course must match writeToParcel. Chapter uses the
        // CourseChapterLecture class loader because it has the same type as lecture.
        lecture = in.readParcelable(CourseChapterLecture.class.getClassLoader());
        chapter = in.readParcelable(CourseChapterLecture.class.getClassLoader());
        course = in.readParcelable(Course.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null references are allowed; writeParcelable records a null marker that readParcelable
        // turns back into null.
        dest.writeParcelable(lecture, flags);
        dest.writeParcelable(chapter, flags);
        dest.writeParcelable(course, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OfflineDeleteModel> CREATOR = new Creator<OfflineDeleteModel>() {
        @Override
        public OfflineDeleteModel createFromParcel(Parcel in) {
            return new OfflineDeleteModel(in);
        }

        @Override
        public OfflineDeleteModel[] newArray(int size) {
            return new OfflineDeleteModel[size];
        }
    };

    public CourseChapterLecture getLecture() {
        return lecture;
    }

    public CourseChapterLecture getChapter() {
        return chapter;
    }

    public Course getCourse() {
        return course;
    }
}
