/*
 * Holds a tier's end, start and type as ints with no id, and parcels them in that order.
 */
package com.lorbeno.gradebook.data.responses.tiers

import android.os.Parcel
import android.os.Parcelable

data class TiersDefault(
    val tier_end: Int,
    val tier_start: Int,
    val tier_type: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tier_end)
        parcel.writeInt(tier_start)
        parcel.writeInt(tier_type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TiersDefault> {
            // All three fields are ints, so reading them out of write order would silently swap
            // tier_end and tier_start rather than fail.
            override fun createFromParcel(parcel: Parcel) = TiersDefault(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<TiersDefault>(size)
        }
    }
}
