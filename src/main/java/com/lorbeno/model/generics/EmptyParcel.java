/*
 * A Parcelable that carries no data: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so CREATOR can rebuild an instance wherever a Parcelable value is required without
 * touching the parcel.
 */
package com.lorbeno.model.generics;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyParcel implements Parcelable {
    public EmptyParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected EmptyParcel(Parcel in) {
    }

    public static final Creator<EmptyParcel> CREATOR = new Creator<EmptyParcel>() {
        @Override
        public EmptyParcel createFromParcel(Parcel source) {
            return new EmptyParcel(source);
        }

        @Override
        public EmptyParcel[] newArray(int size) {
            return new EmptyParcel[size];
        }
    };
}
