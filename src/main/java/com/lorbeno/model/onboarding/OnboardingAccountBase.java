/*
 * Wraps an onboarding response whose payload type is OnboardingData and adds no fields of its own
 * to BaseResponse. Both parcel directions hand off to the superclass, so the parcel layout is
 * whatever BaseResponse writes and reads.
 */
package com.lorbeno.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbeno.model.BaseResponse;

public class OnboardingAccountBase extends BaseResponse<OnboardingData> {


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * CREATOR rebuilds instances through this constructor, letting BaseResponse read back what its
     * writeToParcel wrote.
     */
    protected OnboardingAccountBase(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<OnboardingAccountBase> CREATOR = new Parcelable.Creator<OnboardingAccountBase>() {
        @Override
        public OnboardingAccountBase createFromParcel(Parcel source) {
            return new OnboardingAccountBase(source);
        }

        @Override
        public OnboardingAccountBase[] newArray(int size) {
            return new OnboardingAccountBase[size];
        }
    };
}
