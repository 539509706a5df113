/*
 * Flattens a Curriculam name and its topic list into a Parcel and rebuilds it by reading them back
 * in the same order.
 */
package com.lorbeno.gradebook.data.responses

import android.os.Parcel
import android.os.Parcelable

data class Curriculam(
    val name: String,
    val topics: List<String>
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // writeStringList stores a count and then each string, which createStringArrayList reads
        // back into a new list.
        parcel.writeStringList(topics)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Curriculam> {
        override fun createFromParcel(parcel: Parcel): Curriculam {
            return Curriculam(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
            )
        }

        override fun newArray(size: Int): Array<Curriculam?> {
            return arrayOfNulls(size)
        }
    }
}
