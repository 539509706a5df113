/*
 * Holds one account record that Gson maps from the JSON keys vrfy, _id, ccod and m, and that
 * passes between Android components as a Parcelable. toJson turns it back into JSON with those
 * same short keys. writeToParcel and the Parcel constructor move the four fields in one fixed
 * order, which both must keep.
 */
package com.lorbeno.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class OnboardingAccount implements Parcelable {


    /**
     * A primitive, so it stays false when Gson finds no vrfy key.
     */
    @SerializedName("vrfy")
    private boolean vrfy;
    @SerializedName("_id")
    private String id;
    @SerializedName("ccod")
    private String countryCode;
    @SerializedName("m")
    private String mobile;

    public void setVrfy(boolean vrfy) {
        this.vrfy = vrfy;
    }

    public boolean isVrfy() {
        return vrfy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String toJson(){
        return new Gson().toJson(this, OnboardingAccount.class);
    }

    @Override
    public String toString() {
        return "OnboardingAccount{" +
                "vrfy=" + vrfy +
                ", id='" + id + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0, and the Parcel constructor reads any nonzero
        // byte as true.
        dest.writeByte(this.vrfy ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.countryCode);
        dest.writeString(this.mobile);
    }

    public OnboardingAccount() {
    }

    /**
     * Reads in write order: the flag byte, then id, countryCode and mobile. Swapping two reads
     * would put values into the wrong fields.
     */
    protected OnboardingAccount(Parcel in) {
        this.vrfy = in.readByte() != 0;
        this.id = in.readString();
        this.countryCode = in.readString();
        this.mobile = in.readString();
    }

    public static final Parcelable.Creator<OnboardingAccount> CREATOR = new Parcelable.Creator<OnboardingAccount>() {
        @Override
        public OnboardingAccount createFromParcel(Parcel source) {
            return new OnboardingAccount(source);
        }

        @Override
        public OnboardingAccount[] newArray(int size) {
            return new OnboardingAccount[size];
        }
    };
}
