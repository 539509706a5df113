/*
 * Wraps a Data payload and a success flag, and parcels them as one flat stream: Data's own fields
 * first, then success as a 1/0 int.
 */
package com.lorbeno.gradebook.data.responses.crs_auth

import android.os.Parcel
import android.os.Parcelable

data class GradeBookCourseAuthModel(
    val data: Data,
    val success: Boolean
):Parcelable {
    /**
     * Data is read straight from the shared parcel with no marker in front of it, so it must come
     * first to match the order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(Data.CREATOR.createFromParcel(parcel),parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GradeBookCourseAuthModel> {
        override fun createFromParcel(parcel: Parcel): GradeBookCourseAuthModel {
            return GradeBookCourseAuthModel(parcel)
        }

        override fun newArray(size: Int): Array<GradeBookCourseAuthModel?> {
            return arrayOfNulls(size)
        }
    }

}
