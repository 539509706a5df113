/*
 * Bundles the data kept for one lecture: the lecture, its chapter and course, profile and group
 * ids, a file key, an encryption setup object and an extra data object. Instances are built with
 * the full constructor, written to and read back from a Parcel field by field, and the getters
 * return the stored references.
 */
package com.lorbeno.model.offlinevideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbeno.helper.encryptionhelper.InitializeEncryptionObject;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseChapterLecture;

import java.io.Serializable;

/**
 * There is no no-argument constructor and there are no setters, so every field is set only by the
 * full constructor or the Parcel constructor.
 */
public class OfflineDataStoreModel implements Parcelable , Serializable {
    private CourseChapterLecture lecture;
    private CourseChapterLecture chapter;
    private Course course;
    private String profileId;
    private String groupId;
    private String fileKey;
    private InitializeEncryptionObject initializeEncryptionObject;

    public OthersObject getOthersObject() {
        return othersObject;
    }

    /**
     * May be null; writeParcelable then writes a null marker and readParcelable returns null.
     */
    private OthersObject othersObject;

    public OfflineDataStoreModel(CourseChapterLecture lecture, CourseChapterLecture chapter, Course course, String profileId, String groupId, String fileKey, InitializeEncryptionObject initializeEncryptionObject, OthersObject othersObject) {
        this.lecture = lecture;
        this.chapter = chapter;
        this.course = course;
        this.profileId = profileId;
        this.groupId = groupId;
        this.fileKey = fileKey;
        this.initializeEncryptionObject = initializeEncryptionObject;
        this.othersObject = othersObject;
    }

    /**
     * Reads must follow the exact order of writeToParcel: lecture, chapter, course, three strings,
     * encryption object, then others object. Adding or moving a field in one method without the
     * other shifts every later read. Lecture and chapter both use the CourseChapterLecture class
     * loader because they share that type.
     */
    protected OfflineDataStoreModel(Parcel in) {
        lecture = in.readParcelable(CourseChapterLecture.class.getClassLoader());
        chapter = in.readParcelable(CourseChapterLecture.class.getClassLoader());
        course = in.readParcelable(Course.class.getClassLoader());
        profileId = in.readString();
        groupId = in.readString();
        fileKey = in.readString();
        initializeEncryptionObject = in.readParcelable(InitializeEncryptionObject.class.getClassLoader());
        othersObject = in.readParcelable(OthersObject.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags through lets each nested Parcelable apply the same write flags.
        dest.writeParcelable(lecture, flags);
        dest.writeParcelable(chapter, flags);
        dest.writeParcelable(course, flags);
        dest.writeString(profileId);
        dest.writeString(groupId);
        dest.writeString(fileKey);
        dest.writeParcelable(initializeEncryptionObject, flags);
        dest.writeParcelable(othersObject, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OfflineDataStoreModel> CREATOR = new Creator<OfflineDataStoreModel>() {
        @Override
        public OfflineDataStoreModel createFromParcel(Parcel in) {
            return new OfflineDataStoreModel(in);
        }

        @Override
        public OfflineDataStoreModel[] newArray(int size) {
            return new OfflineDataStoreModel[size];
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

    public String getProfileId() {
        return profileId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getFileKey() {
        return fileKey;
    }

    public InitializeEncryptionObject getInitializeEncryptionObject() {
        return initializeEncryptionObject;
    }
}
