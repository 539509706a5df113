/*
 * Holds the account object that Gson finds under the "Account" key and carries it across Parcels
 * as one nested Parcelable. The account has a getter but no setter, so it is filled by Gson or by
 * the Parcel constructor.
 */
package com.lorbeno.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OnboardingData implements Parcelable {

    @SerializedName("Account")
    private OnboardingAccount account;

    public OnboardingAccount getAccount() {
        return account;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the fields, which lets readParcelable
        // below find OnboardingAccount's CREATOR.
        dest.writeParcelable(this.account, flags);
    }

    public OnboardingData() {
    }

    protected OnboardingData(Parcel in) {
        // The OnboardingAccount class loader is passed so the class named in the parcel can be
        // resolved when it is read back.
        this.account = in.readParcelable(OnboardingAccount.class.getClassLoader());
    }

    public static final Parcelable.Creator<OnboardingData> CREATOR = new Parcelable.Creator<OnboardingData>() {
        @Override
        public OnboardingData createFromParcel(Parcel source) {
            return new OnboardingData(source);
        }

        @Override
        public OnboardingData[] newArray(int size) {
            return new OnboardingData[size];
        }
    };

    @Override
    public String toString() {
        return "OnboardingData{" +
                "account=" + account +
                '}';
    }
}
