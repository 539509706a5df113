package com.lorbeno.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A group's popup card (title, text and image) as fetched from the server, or as rebuilt from the
 * "Popup" object of a join response and cached as JSON.
 */
public class PopUpResponse implements Parcelable {

    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("data")
    private PopUpData popupData;

    public PopUpResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public PopUpData getPopupData() {
        return popupData;
    }

    public void setPopupData(PopUpData popupData) {
        this.popupData = popupData;
    }

    /**
     * The popup itself. The frequency is {@link PopUp#FREQ_ONCE} or {@link PopUp#FREQ_REPEAT}.
     */
    public static class PopUpData implements Parcelable {

        @Expose
        @SerializedName("_id")
        private String _id;

        @Expose
        @SerializedName("gid")
        private String gid;

        @Expose
        @SerializedName("frequency")
        private int frequency;

        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("text")
        private String text;

        /**
         * Image URL.
         */
        @Expose
        @SerializedName("image")
        private String image;

        public PopUpData() {
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this._id);
            dest.writeString(this.gid);
            dest.writeInt(this.frequency);
            dest.writeString(this.title);
            dest.writeString(this.text);
            dest.writeString(this.image);
        }

        protected PopUpData(Parcel in) {
            this._id = in.readString();
            this.gid = in.readString();
            this.frequency = in.readInt();
            this.title = in.readString();
            this.text = in.readString();
            this.image = in.readString();
        }

        public static final Parcelable.Creator<PopUpData> CREATOR = new Parcelable.Creator<PopUpData>() {
            @Override
            public PopUpData createFromParcel(Parcel source) {
                return new PopUpData(source);
            }

            @Override
            public PopUpData[] newArray(int size) {
                return new PopUpData[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.popupData, flags);
    }

    protected PopUpResponse(Parcel in) {
        this.success = in.readByte() != 0;
        this.popupData = in.readParcelable(PopUpData.class.getClassLoader());
    }

    public static final Parcelable.Creator<PopUpResponse> CREATOR = new Parcelable.Creator<PopUpResponse>() {
        @Override
        public PopUpResponse createFromParcel(Parcel source) {
            return new PopUpResponse(source);
        }

        @Override
        public PopUpResponse[] newArray(int size) {
            return new PopUpResponse[size];
        }
    };
}
