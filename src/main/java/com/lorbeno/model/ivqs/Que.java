package com.lorbeno.model.ivqs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An in-video question: its text, the answer options and the index of the correct option.
 */
public class Que implements Parcelable, Serializable {

    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("q")
    @Expose
    private String question;

    @SerializedName("opts")
    @Expose
    private List<String> options = null;

    @SerializedName("ans")
    @Expose
    private int answer;

    public Que() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    protected Que(Parcel in) {
        id = in.readString();
        question = in.readString();
        options = in.createStringArrayList();
        answer = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(question);
        dest.writeStringList(options);
        dest.writeInt(answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Que> CREATOR = new Creator<Que>() {
        @Override
        public Que createFromParcel(Parcel in) {
            return new Que(in);
        }

        @Override
        public Que[] newArray(int size) {
            return new Que[size];
        }
    };
}
