/*
 * Wraps a Data payload with a success flag and writes both to an Android Parcel and reads them
 * back. The Data fields are written first and success follows as 1 or 0, and createFromParcel
 * reads them in that same order.
 */
package com.lorbeno.gradebook.data.responses.gt_grades

import android.os.Parcel
import android.os.Parcelable

data class GradeBookGradesModel(
    val data: Data,
    val success: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GradeBookGradesModel> {
        override fun createFromParcel(parcel: Parcel): GradeBookGradesModel {
            // Data must consume exactly the bytes it wrote, or the success flag is read from the
            // wrong position.
            val data = Data.createFromParcel(parcel)
            val success = parcel.readInt() != 0
            return GradeBookGradesModel(data, success)
        }

        override fun newArray(size: Int): Array<GradeBookGradesModel?> {
            return arrayOfNulls(size)
        }
    }
}
