/*
 * Parcelable response type that extends BaseResponse with EmptyParcel and adds no fields of its
 * own, so writing to and reading from a Parcel both go wholly through the superclass.
 */
package com.lorbeno.model.groupdescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbeno.model.BaseResponse;
import com.lorbeno.model.generics.EmptyParcel;

public class GroupDescriptionBase extends BaseResponse<EmptyParcel> {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * CREATOR calls this with the incoming parcel, and BaseResponse reads its fields back in the
     * same order it wrote them.
     */
    protected GroupDescriptionBase(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GroupDescriptionBase> CREATOR = new Parcelable.Creator<GroupDescriptionBase>() {
        @Override
        public GroupDescriptionBase createFromParcel(Parcel source) {
            return new GroupDescriptionBase(source);
        }

        @Override
        public GroupDescriptionBase[] newArray(int size) {
            return new GroupDescriptionBase[size];
        }
    };
}
