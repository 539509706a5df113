/*
 * Carries a shared item for transport, either a video topic or a quiz test, together with a
 * numeric data type. Each constructor fills only one of video and quiz and leaves the other null,
 * so callers use getDataType or a null test before reading a getter. Gson writes the exposed
 * fields, with dataType under the key dtype, and the Parcelable methods copy the same three
 * fields.
 */
package com.lorbeno.model.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.quiz.QuizTest;
import com.lorbeno.model.video.VideoTopics;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ShareData implements Parcelable {
    @Expose
    private VideoTopics.DataEntity.TopicsEntity video;
    @Expose
    private QuizTest.TestDataEntity.TestsEntity quiz;
    @Expose
    @SerializedName("dtype")
    private int dataType;

    public ShareData(int dataType, VideoTopics.DataEntity.TopicsEntity video) {
        this.dataType = dataType;
        this.video = video;
    }

    public ShareData(int dataType, QuizTest.TestDataEntity.TestsEntity quiz) {
        this.dataType = dataType;
        this.quiz = quiz;
    }

    public QuizTest.TestDataEntity.TestsEntity getQuiz() {
        return quiz;
    }

    public int getDataType() {
        return dataType;
    }

    public VideoTopics.DataEntity.TopicsEntity getVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is dataType, video, quiz, and the Parcel constructor reads in the same order; the
        // unused item is written as a null parcelable and comes back null.
        dest.writeInt(this.dataType);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.quiz, flags);
    }

    protected ShareData(Parcel in) {
        this.dataType = in.readInt();
        this.video = in.readParcelable(VideoTopics.DataEntity.TopicsEntity.class.getClassLoader());
        this.quiz = in.readParcelable(QuizTest.TestDataEntity.TestsEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShareData> CREATOR = new Parcelable.Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel source) {
            return new ShareData(source);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };
}
