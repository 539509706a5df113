package com.lorbeno.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the video chapter list of a video plugin (data.items). The plugin id is stamped on
 * by the app before the response is cached.
 */
public class Tutorials {

    @Expose
    @SerializedName("data")
    private DataEntity data;

    @Expose
    @SerializedName("pluginId")
    private String pluginId;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public static class DataEntity {

        @Expose
        @SerializedName("items")
        private List<ItemsEntity> items;

        public List<ItemsEntity> getItems() {
            return items;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        /**
         * One chapter row with the user's status for it (st, which picks the row's status icon).
         */
        public static class ItemsEntity implements Parcelable {

            @Expose
            @SerializedName("chapter")
            private ChapterEntity chapter;

            @Expose
            @SerializedName("st")
            private int st;

            public ItemsEntity() {
            }

            public ChapterEntity getChapter() {
                return chapter;
            }

            public void setChapter(ChapterEntity chapter) {
                this.chapter = chapter;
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
                dest.writeParcelable(this.chapter, flags);
                dest.writeInt(this.st);
            }

            protected ItemsEntity(Parcel in) {
                this.chapter = in.readParcelable(ChapterEntity.class.getClassLoader());
                this.st = in.readInt();
            }

            public static final Parcelable.Creator<ItemsEntity> CREATOR = new Parcelable.Creator<ItemsEntity>() {
                @Override
                public ItemsEntity createFromParcel(Parcel source) {
                    return new ItemsEntity(source);
                }

                @Override
                public ItemsEntity[] newArray(int size) {
                    return new ItemsEntity[size];
                }
            };
        }
    }
}
