package com.lorbeno.model.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One quiz topic (category) of a quiz plugin with its test and attempt counts. The plugin id is
 * not part of the server's category; callers set it so later screens know the plugin.
 */
public class QuizCategoryEntity implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("pluginId")
    private String pluginId;

    /**
     * Creation time in milliseconds.
     */
    @Expose
    @SerializedName("time")
    private long time;

    @Expose
    @SerializedName("totalNumTests")
    private int totalNumTests;

    @Expose
    @SerializedName("totalAttempts")
    private int totalAttempts;

    @Expose
    @SerializedName("totalSubmits")
    private int totalSubmits;

    public QuizCategoryEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getTotalNumTests() {
        return totalNumTests;
    }

    public void setTotalNumTests(int totalNumTests) {
        this.totalNumTests = totalNumTests;
    }

    public int getTotalAttempts() {
        return totalAttempts;
    }

    public void setTotalAttempts(int totalAttempts) {
        this.totalAttempts = totalAttempts;
    }

    public int getTotalSubmits() {
        return totalSubmits;
    }

    public void setTotalSubmits(int totalSubmits) {
        this.totalSubmits = totalSubmits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reading constructor must follow this order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pluginId);
        dest.writeLong(this.time);
        dest.writeInt(this.totalNumTests);
        dest.writeInt(this.totalAttempts);
        dest.writeInt(this.totalSubmits);
    }

    protected QuizCategoryEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.pluginId = in.readString();
        this.time = in.readLong();
        this.totalNumTests = in.readInt();
        this.totalAttempts = in.readInt();
        this.totalSubmits = in.readInt();
    }

    public static final Parcelable.Creator<QuizCategoryEntity> CREATOR = new Parcelable.Creator<QuizCategoryEntity>() {
        @Override
        public QuizCategoryEntity createFromParcel(Parcel source) {
            return new QuizCategoryEntity(source);
        }

        @Override
        public QuizCategoryEntity[] newArray(int size) {
            return new QuizCategoryEntity[size];
        }
    };
}
