/*
 * Turns a CertiTemplate into a Parcel and back so it can pass between Android components.
 * writeToParcel and createFromParcel must handle key, name, type and url in the same order,
 * because a Parcel holds values by position, not by name.
 */
package com.lorbeno.gradebook.data.responses

import android.os.Parcel
import android.os.Parcelable

data class CertiTemplate(
    val key: String,
    val name: String,
    val type: Int,
    val url: String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CertiTemplate> {
        override fun createFromParcel(parcel: Parcel): CertiTemplate {
            // If the parcel holds a null string, the matching !! throws instead of building the
            // object.
            return CertiTemplate(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CertiTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
