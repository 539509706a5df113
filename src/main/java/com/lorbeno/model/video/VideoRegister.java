package com.lorbeno.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's registration with a quiz or video plugin. Its data holds the plugin user's own access
 * token ("uat"), which the plugin servers expect beside the app token, and the user's id there.
 */
public class VideoRegister implements Parcelable {

    @Expose
    @SerializedName("data")
    private DataEntity data;

    public VideoRegister() {
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Parcelable {

        /**
         * The plugin identifier the registration was made for.
         */
        @Expose
        @SerializedName("mIdentifier")
        private String mIdentifier;

        @Expose
        @SerializedName("accessToken")
        private String accessToken;

        /**
         * The group id on the plugin server.
         */
        @Expose
        @SerializedName("gid")
        private String gid;

        /**
         * The user id on the plugin server.
         */
        @Expose
        @SerializedName("id")
        private String id;

        /**
         * The service (plugin server) id.
         */
        @Expose
        @SerializedName("srvId")
        private String srvId;

        public DataEntity() {
        }

        public String getmIdentifier() {
            return mIdentifier;
        }

        public void setmIdentifier(String mIdentifier) {
            this.mIdentifier = mIdentifier;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSrvId() {
            return srvId;
        }

        public void setSrvId(String srvId) {
            this.srvId = srvId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mIdentifier);
            dest.writeString(this.accessToken);
            dest.writeString(this.gid);
            dest.writeString(this.id);
            dest.writeString(this.srvId);
        }

        protected DataEntity(Parcel in) {
            this.mIdentifier = in.readString();
            this.accessToken = in.readString();
            this.gid = in.readString();
            this.id = in.readString();
            this.srvId = in.readString();
        }

        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    protected VideoRegister(Parcel in) {
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<VideoRegister> CREATOR = new Parcelable.Creator<VideoRegister>() {
        @Override
        public VideoRegister createFromParcel(Parcel source) {
            return new VideoRegister(source);
        }

        @Override
        public VideoRegister[] newArray(int size) {
            return new VideoRegister[size];
        }
    };
}
