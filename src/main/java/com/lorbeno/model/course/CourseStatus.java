/*
 * Wraps a Gson-decoded course status response: a success flag plus a CourseStatusData. That data
 * holds two maps of strings, a map of CourseChapterStatus entries, two percentage strings and a
 * certificate eligibility flag. Both classes are Parcelable: the outer one writes its flag byte
 * and then nests the inner object with writeParcelable, and the inner one stores its three maps
 * with writeSerializable.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Model class to represent course status
 * data
 */
public class CourseStatus implements Parcelable{

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private CourseStatusData data ;

    public CourseStatus() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public CourseStatusData getData() {
        return data;
    }

    public void setData(CourseStatusData data) {
        this.data = data;
    }

    /**
     * Reads the success byte and then the nested data, the same order writeToParcel uses; the
     * class loader it passes lets readParcelable find CourseStatusData.
     */
    protected CourseStatus(Parcel in) {
        success = in.readByte() != 0;
        data = in.readParcelable(CourseStatusData.class.getClassLoader());
    }

    public static final Creator<CourseStatus> CREATOR = new Creator<CourseStatus>() {
        @Override
        public CourseStatus createFromParcel(Parcel in) {
            return new CourseStatus(in);
        }

        @Override
        public CourseStatus[] newArray(int size) {
            return new CourseStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        // Passes 0 rather than the incoming flags to the nested write; a null data is written as
        // null and read back as null.
        dest.writeParcelable(data, 0);
    }

    public static class CourseStatusData implements Parcelable {

        @SerializedName("cperc")
        private HashMap<String, String> chapterPercentages;

        /**
         * Held as a String; Gson also accepts a JSON number here and stores its text.
         */
        @SerializedName("perc")
        private String percentage;

        @SerializedName("perc_str")
        private String percentageString;

        /**
         * writeToParcel stores this map with writeSerializable, so every CourseChapterStatus value
         * must be Serializable or the write throws.
         */
        @SerializedName("status")
        private HashMap<String, CourseChapterStatus> status;

        @SerializedName("status_type_values")
        private HashMap<String, String> statusPair;

        /**
         * No setter exists, so only Gson or the Parcel constructor sets this flag, and it defaults
         * to false.
         */
        @SerializedName("crtf_eligible")
        private boolean isCertificateEligible;


        public CourseStatusData() {
        }

        public boolean isCertificateEligible() {
            return isCertificateEligible;
        }

        public HashMap<String, CourseChapterStatus> getStatus() {
            return status;
        }

        public void setStatus(HashMap<String, CourseChapterStatus> status) {
            this.status = status;
        }

        public HashMap<String, String> getChapterPercentages() {
            return chapterPercentages;
        }

        public void setChapterPercentages(HashMap<String, String> chapterPercentages) {
            this.chapterPercentages = chapterPercentages;
        }

        public HashMap<String, String> getStatusPair() {
            return statusPair;
        }

        public void setStatusPair(HashMap<String, String> statusPair) {
            this.statusPair = statusPair;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getPercentageString() {
            return percentageString;
        }

        public void setPercentageString(String percentageString) {
            this.percentageString = percentageString;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each HashMap goes in as one serialized blob; a null map is written as null, and
            // readSerializable returns null for it.
            dest.writeSerializable(status);
            dest.writeSerializable(chapterPercentages);
            dest.writeSerializable(statusPair);
            dest.writeString(percentage);
            dest.writeString(percentageString);
            dest.writeByte((byte) (isCertificateEligible ? 1 : 0));
        }

        protected CourseStatusData(Parcel in) {
            // readSerializable returns Object, so these casts are unchecked; the maps must be read
            // in the order they were written: status, chapterPercentages, statusPair.
            status = (HashMap<String, CourseChapterStatus>) in.readSerializable();
            chapterPercentages = (HashMap<String, String>) in.readSerializable();
            statusPair = (HashMap<String, String>) in.readSerializable();
            // The two strings and the eligibility byte follow the three maps, matching the tail of
            // writeToParcel.
            percentage = in.readString();
            percentageString = in.readString();
            isCertificateEligible = in.readByte() != 0;
        }

        public static final Creator<CourseStatusData> CREATOR = new Creator<CourseStatusData>() {
            @Override
            public CourseStatusData createFromParcel(Parcel in) {
                return new CourseStatusData(in);
            }

            @Override
            public CourseStatusData[] newArray(int size) {
                return new CourseStatusData[size];
            }
        };
    }

}
