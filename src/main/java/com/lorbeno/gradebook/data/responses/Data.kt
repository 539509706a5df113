/*
 * Parcels a Data record as four flags written as ints (1 for true, 0 for false) around a nested
 * Course, and rebuilds it from the same positions. Data is written inside GradeBookModel's parcel,
 * so this layout is part of that one too.
 */
package com.lorbeno.gradebook.data.responses

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val auto_publish: Boolean,
    val certiEnabled: Boolean,
    val course: Course,
    val generated: Boolean,
    val published: Boolean
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (auto_publish) 1 else 0)
        parcel.writeInt(if (certiEnabled) 1 else 0)
        // Course is written inline rather than through writeParcelable, so no class name is
        // stored; Course.CREATOR must read exactly what this wrote, or the two flags after it come
        // out wrong.
        course.writeToParcel(parcel, flags)
        parcel.writeInt(if (generated) 1 else 0)
        parcel.writeInt(if (published) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                Course.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
