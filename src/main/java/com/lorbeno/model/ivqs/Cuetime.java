package com.lorbeno.model.ivqs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A point in a lecture video (seconds from the start) where an in-video question is asked, and
 * the id of that question in {@link Ivqs#getQues()}.
 */
public class Cuetime implements Parcelable, Serializable {

    @SerializedName("tim")
    @Expose
    private long time;

    @SerializedName("qid")
    @Expose
    private String questionId;

    public Cuetime() {
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    protected Cuetime(Parcel in) {
        time = in.readLong();
        questionId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        dest.writeString(questionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Cuetime> CREATOR = new Creator<Cuetime>() {
        @Override
        public Cuetime createFromParcel(Parcel in) {
            return new Cuetime(in);
        }

        @Override
        public Cuetime[] newArray(int size) {
            return new Cuetime[size];
        }
    };
}
