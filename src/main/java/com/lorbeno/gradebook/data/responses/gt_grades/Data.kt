/*
 * Holds the grade totals and per-item ControlledData list of a response and writes them to and
 * reads them from an Android Parcel by hand. writeToParcel emits the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. The parcel carries no field names,
 * so both methods must change together or every later value is misread.
 */
package com.lorbeno.gradebook.data.responses.gt_grades

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val avgRemainingWeight: Double? = null,
    val controlled_data: List<ControlledData>,
    val gradebook_auto_publish: Boolean,
    val totalAssignedNum: Int? = null,
    val totalGrade: Double? = null,
    val totalGradeView: Double? = null,
    val totalLength: Int? = null,
    val totalUnevaluated: Int? = null,
    val totalWeightAssignedP: Double? = null,
    val unweightedLeft: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is written as a flag int followed by the value only when present: 0
        // means null and nothing follows, 1 means the value follows; for example,
        // avgRemainingWeight = 2.5 writes 1 and then 2.5.
        if (avgRemainingWeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(avgRemainingWeight)
        }
        // The size goes first so the reader knows how many ControlledData records to read; an
        // empty list writes only 0.
        parcel.writeInt(controlled_data.size)
        // Each item appends its own fields to the same parcel, in place between the size and the
        // next field.
        controlled_data.forEach { it.writeToParcel(parcel, flags) }
        // A Boolean is written as 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(if (gradebook_auto_publish) 1 else 0)
        if (totalAssignedNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalAssignedNum)
        }
        if (totalGrade == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalGrade)
        }
        if (totalGradeView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalGradeView)
        }
        if (totalLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalLength)
        }
        if (totalUnevaluated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalUnevaluated)
        }
        if (totalWeightAssignedP == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalWeightAssignedP)
        }
        if (unweightedLeft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unweightedLeft)
        }
    }

    /**
     * 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // This read order mirrors writeToParcel field by field, and each value is read only
            // after its flag int is non-zero.
            val avgRemainingWeight = if (parcel.readInt() != 0) parcel.readDouble() else null
            val controlledDataSize = parcel.readInt()
            // The ArrayList is created with the written count as its capacity, and the loop below
            // reads exactly that many records.
            val controlledDataList = ArrayList<ControlledData>(controlledDataSize)
            for (i in 0 until controlledDataSize) {
                controlledDataList.add(ControlledData.createFromParcel(parcel))
            }
            val gradebookAutoPublish = parcel.readInt() != 0
            val totalAssignedNum = if (parcel.readInt() != 0) parcel.readInt() else null
            val totalGrade = if (parcel.readInt() != 0) parcel.readDouble() else null
            val totalGradeView = if (parcel.readInt() != 0) parcel.readDouble() else null
            val totalLength = if (parcel.readInt() != 0) parcel.readInt() else null
            val totalUnevaluated = if (parcel.readInt() != 0) parcel.readInt() else null
            val totalWeightAssignedP = if (parcel.readInt() != 0) parcel.readDouble() else null
            val unweightedLeft = if (parcel.readInt() != 0) parcel.readInt() else null
            return Data(
                avgRemainingWeight,
                controlledDataList,
                gradebookAutoPublish,
                totalAssignedNum,
                totalGrade,
                totalGradeView,
                totalLength,
                totalUnevaluated,
                totalWeightAssignedP,
                unweightedLeft
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
