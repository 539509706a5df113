/*
 * Holds one grade entry whose numeric fields may be absent, and moves it through an Android
 * Parcel. Strings are written as they are, and a null marks may pass through as null. Each
 * nullable number is written after an int flag: 0 means null, and 1 means the value follows. The
 * Parcel constructor reads the same flags and values in the same order.
 */
package com.lorbeno.gradebook.data.responses.gt_grades

import android.os.Parcel
import android.os.Parcelable

data class ControlledData(
    val agid: String,
    val marks: String? = null,
    val name: String,
    val status: Int? = null,
    val total_marks: Double? = null,
    val type: Int? = null,
    val weight: Double? = null,
    val weightedP: Double? = null,
    val weightedPView: Double? = null
) : Parcelable {
    /**
     * Each `if` reads the flag first and reads a value only when the flag is nonzero. For example,
     * a status of 5 is stored as 1 then 5, while a null weight is just 0. agid and name must be
     * non-null here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        if(parcel.readInt()==0)null else parcel.readInt(),
        if(parcel.readInt()==0)null else parcel.readDouble(),
        if(parcel.readInt()==0)null else parcel.readInt(),
        if(parcel.readInt()==0)null else parcel.readDouble(),
        if(parcel.readInt()==0)null else parcel.readDouble(),
        if(parcel.readInt()==0)null else parcel.readDouble()
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agid)
        parcel.writeString(marks)
        parcel.writeString(name)
        // A null writes no value, which keeps the stream aligned with the constructor, since it
        // reads nothing after a 0 flag.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        if (total_marks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(total_marks!!)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(weight!!)
        }
        if (weightedP == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(weightedP!!)
        }
        if (weightedPView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(weightedPView!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ControlledData> {
        override fun createFromParcel(parcel: Parcel): ControlledData {
            return ControlledData(parcel)
        }

        override fun newArray(size: Int): Array<ControlledData?> {
            return arrayOfNulls(size)
        }
    }

}
