package com.lorbeno.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the topic (video) list of one video chapter (data.topics).
 */
public class VideoTopics {

    @Expose
    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        @Expose
        @SerializedName("topics")
        private ArrayList<TopicsEntity> topics;

        public ArrayList<TopicsEntity> getTopics() {
            return topics;
        }

        public void setTopics(ArrayList<TopicsEntity> topics) {
            this.topics = topics;
        }

        /**
         * One topic row: the topic and the user's status for it (st, which picks the row's status
         * icon). It is also what a shared or notified video carries.
         */
        public static class TopicsEntity implements Parcelable {

            @Expose
            @SerializedName("tpc")
            private TopicsDataEntity tpc;

            @Expose
            @SerializedName("st")
            private int st;

            public TopicsEntity() {
            }

            public TopicsDataEntity getTpc() {
                return tpc;
            }

            public void setTpc(TopicsDataEntity tpc) {
                this.tpc = tpc;
            }

            public int getSt() {
                return st;
            }

            public void setSt(int st) {
                this.st = st;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.tpc, flags);
                dest.writeInt(this.st);
            }

            protected TopicsEntity(Parcel in) {
                this.tpc = in.readParcelable(TopicsDataEntity.class.getClassLoader());
                this.st = in.readInt();
            }

            public static final Parcelable.Creator<TopicsEntity> CREATOR = new Parcelable.Creator<TopicsEntity>() {
                @Override
                public TopicsEntity createFromParcel(Parcel source) {
                    return new TopicsEntity(source);
                }

                @Override
                public TopicsEntity[] newArray(int size) {
                    return new TopicsEntity[size];
                }
            };

            /**
             * The topic itself: its video link, an optional PDF and description, and the chapter
             * it belongs to (chapId, with the chapter's name as topicName).
             */
            public static class TopicsDataEntity implements Parcelable {

                @Expose
                @SerializedName("id")
                private String id;

                @Expose
                @SerializedName("chapId")
                private String chapId;

                @Expose
                @SerializedName("name")
                private String name;

                @Expose
                @SerializedName("topicName")
                private String topicName;

                @Expose
                @SerializedName("desc")
                private String desc;

                @Expose
                @SerializedName("videoUrl")
                private String videoUrl;

                @Expose
                @SerializedName("pdfUrl")
                private String pdfUrl;

                public TopicsDataEntity() {
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getChapId() {
                    return chapId;
                }

                public void setChapId(String chapId) {
                    this.chapId = chapId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTopicName() {
                    return topicName;
                }

                public void setTopicName(String topicName) {
                    this.topicName = topicName;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                public String getPdfUrl() {
                    return pdfUrl;
                }

                public void setPdfUrl(String pdfUrl) {
                    this.pdfUrl = pdfUrl;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.chapId);
                    dest.writeString(this.name);
                    dest.writeString(this.topicName);
                    dest.writeString(this.desc);
                    dest.writeString(this.videoUrl);
                    dest.writeString(this.pdfUrl);
                }

                protected TopicsDataEntity(Parcel in) {
                    this.id = in.readString();
                    this.chapId = in.readString();
                    this.name = in.readString();
                    this.topicName = in.readString();
                    this.desc = in.readString();
                    this.videoUrl = in.readString();
                    this.pdfUrl = in.readString();
                }

                public static final Parcelable.Creator<TopicsDataEntity> CREATOR = new Parcelable.Creator<TopicsDataEntity>() {
                    @Override
                    public TopicsDataEntity createFromParcel(Parcel source) {
                        return new TopicsDataEntity(source);
                    }

                    @Override
                    public TopicsDataEntity[] newArray(int size) {
                        return new TopicsDataEntity[size];
                    }
                };
            }
        }
    }
}
