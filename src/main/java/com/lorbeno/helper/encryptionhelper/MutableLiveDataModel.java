/*
 * Reports download progress for one file key, together with its lecture. Only progress and fileKey
 * are parcelled, so the lecture is null after a parcel round trip. The no-arg constructor leaves
 * progress at 0 and both references null.
 */
package com.lorbeno.helper.encryptionhelper;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbeno.model.course.CourseChapterLecture;

public class MutableLiveDataModel implements Parcelable {
    private String fileKey;
    private long progress;
    private CourseChapterLecture lecture;


    public MutableLiveDataModel(long progress, String filekey, CourseChapterLecture lecture) {
        this.progress = progress;
        this.fileKey = filekey;
        this.lecture = lecture;
    }

    public MutableLiveDataModel() {

    }

    public long getProgress() {
        return progress;
    }

    public String getFileKey() {
        return fileKey;
    }

    public CourseChapterLecture getLecture() {
        return lecture;
    }

    protected MutableLiveDataModel(Parcel in) {
        // Reads a long, then a string, matching the order in writeToParcel.
        progress = in.readLong();
        fileKey = in.readString();
    }

    public static final Creator<MutableLiveDataModel> CREATOR = new Creator<MutableLiveDataModel>() {
        @Override
        public MutableLiveDataModel createFromParcel(Parcel in) {
            return new MutableLiveDataModel(in);
        }

        @Override
        public MutableLiveDataModel[] newArray(int size) {
            return new MutableLiveDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeLong(progress);
        out.writeString(fileKey);
    }
}
