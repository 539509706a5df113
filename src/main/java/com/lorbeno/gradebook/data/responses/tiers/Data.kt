/*
 * Holds two lists of Tier, tiers and tiersDefault, and flattens them into a Parcel as a count
 * followed by each tier's fields, first list then second.
 */
package com.lorbeno.gradebook.data.responses.tiers

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val tiers: List<Tier>,
    val tiersDefault: List<Tier>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as its size, then its elements, so the reader knows how many tiers
        // follow; an empty list writes just 0.
        parcel.writeInt(tiers.size)
        tiers.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(tiersDefault.size)
        tiersDefault.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel) = Data(
                arrayListOf<Tier>().apply {
                    // Reads must mirror writeToParcel exactly: count then tiers for tiers, then
                    // the same for tiersDefault.
                    val size = parcel.readInt()
                    repeat(size) { add(Tier.CREATOR.createFromParcel(parcel)) }
                },
                arrayListOf<Tier>().apply {
                    val size = parcel.readInt()
                    repeat(size) { add(Tier.CREATOR.createFromParcel(parcel)) }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Data>(size)
        }
    }
}
