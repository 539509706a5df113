/*
 * Wraps the Data payload with a success flag and makes the pair Parcelable by writing Data inline
 * first, then the flag.
 */
package com.lorbeno.gradebook.data.responses

import android.os.Parcel
import android.os.Parcelable

data class GradeBookModel(
    val data: Data,
    val success: Boolean
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GradeBookModel> {
        override fun createFromParcel(parcel: Parcel): GradeBookModel {
            return GradeBookModel(
                Data.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GradeBookModel?> {
            return arrayOfNulls(size)
        }
    }
}
