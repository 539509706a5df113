/*
 * Wraps a Data payload and a success flag, parceling the Data's fields first and the flag after
 * them.
 */
package com.lorbeno.gradebook.data.responses.tiers

import android.os.Parcel
import android.os.Parcelable

data class GradeBookTiersModel(
    val `data`: Data,
    val success: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // The flag is stored as an int, 1 for true and 0 for false; createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GradeBookTiersModel> {
            override fun createFromParcel(parcel: Parcel) = GradeBookTiersModel(
                Data.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<GradeBookTiersModel>(size)
        }
    }
}
