/*
 * Holds the AES IV and key for one encrypted video, together with its lecture and course, as the
 * download worker stores it in SnappyDB and EncryptionHelper reads it back. It can be passed
 * between Android components as a Parcelable and also implements Serializable.
 */
package com.lorbeno.helper.encryptionhelper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseChapterLecture;

import java.io.Serializable;

public class EncryptVideoDBModel implements Parcelable, Serializable {

    @SerializedName("key")
    private byte[] iv;

    @SerializedName("key")
    private byte[] key;


    @SerializedName("lecture")
    private CourseChapterLecture lecture;

    @SerializedName("course")
    private Course course;

    /**
     * Leaves every field null.
     */
    public EncryptVideoDBModel(){

    }

    public EncryptVideoDBModel(byte[] iv, byte[] key, CourseChapterLecture lecture,Course course) {
        this.iv = iv;
        this.key = key;
        this.lecture  = lecture;
        this.course = course;
    }

    /**
     * Must read in the same order writeToParcel writes: iv, key, lecture, course. Reordering
     * either side would put bytes into the wrong field.
     */
    protected EncryptVideoDBModel(Parcel in) {
        iv = in.createByteArray();
        key = in.createByteArray();
        lecture = in.readParcelable(CourseChapterLecture.class.getClassLoader());
        course = in.readParcelable(Course.class.getClassLoader());
    }


    public static final Creator<EncryptVideoDBModel> CREATOR = new Creator<EncryptVideoDBModel>() {
        @Override
        public EncryptVideoDBModel createFromParcel(Parcel in) {
            return new EncryptVideoDBModel(in);
        }

        @Override
        public EncryptVideoDBModel[] newArray(int size) {
            return new EncryptVideoDBModel[size];
        }
    };

    public byte[] getIv() {
        return iv;
    }

    public byte[] getKey() {
        return key;
    }

    public CourseChapterLecture getLecture() {
        return lecture;
    }

    public Course getCourse() {
        return course;
    }

    //Interface Implementation

    @Override
    public int describeContents() {
        // Returns 0 because the model holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(iv);
        dest.writeByteArray(key);
        dest.writeParcelable(lecture, flags);
        dest.writeParcelable(course, flags);
    }
}
