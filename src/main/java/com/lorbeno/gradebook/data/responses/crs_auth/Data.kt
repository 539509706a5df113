/*
 * Holds a course's authorization fields and lets Android flatten them into a Parcel and rebuild
 * them. The Parcel constructor reads the fields back in the same order that writeToParcel writes
 * them. Booleans are sent as ints: 1 for true and 0 for false.
 */
package com.lorbeno.gradebook.data.responses.crs_auth

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val at: String,
    val course_id: String,
    val hide_gradebook: Boolean,
    val joined: String,
    val name: String,
    val selfPaced: Boolean,
    val uid: Int
) : Parcelable {
    /**
     * When reading, any nonzero int counts as true. A null string read here throws, so all four
     * strings must have been written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(at)
        parcel.writeString(course_id)
        parcel.writeInt(if (hide_gradebook) 1 else 0)
        parcel.writeString(joined)
        parcel.writeString(name)
        parcel.writeInt(if (selfPaced) 1 else 0)
        parcel.writeInt(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }


}
