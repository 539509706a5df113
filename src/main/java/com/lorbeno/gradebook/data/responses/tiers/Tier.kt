/*
 * Holds one tier: a nullable _id plus end, start and type as ints, written to a Parcel in field
 * order.
 */
package com.lorbeno.gradebook.data.responses.tiers

import android.os.Parcel
import android.os.Parcelable

data class Tier(
    val _id: String?,
    val tier_end: Int,
    val tier_start: Int,
    val tier_type: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a missing _id comes back as null through readString.
        parcel.writeString(_id)
        parcel.writeInt(tier_end)
        parcel.writeInt(tier_start)
        parcel.writeInt(tier_type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tier> {
            // Arguments are read in the order they were written: _id, tier_end, tier_start,
            // tier_type.
            override fun createFromParcel(parcel: Parcel) = Tier(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Tier>(size)
        }
    }
}
