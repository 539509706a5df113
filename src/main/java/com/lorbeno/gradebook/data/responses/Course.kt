/*
 * Holds a course record as an immutable data class and flattens it into an Android Parcel, then
 * rebuilds it from one. writeToParcel writes every field in constructor order, and
 * CREATOR.createFromParcel reads them back positionally in that same order. Nested lists are
 * written as a count followed by each element's own writeToParcel, and read back through
 * CertiTemplate.CREATOR and Curriculam.CREATOR. Adding, removing or moving a field means changing
 * the constructor, the writer and the reader together, or every later value is read from the wrong
 * slot.
 */
package com.lorbeno.gradebook.data.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel passes its values to this constructor by position, so two parameters of the
 * same type, such as two Strings, could swap places without a compile error and would then be
 * filled with each other's data.
 */
data class Course(
    val __v: Int,
    val _id: String,
    val act: Boolean,
    val aid: String,
    val btch_name: String,
    val c_type: Int,
    val catg: Int,
    val certi_auto_publish: Boolean,
    val certi_publish: Boolean,
    val certi_templates: List<CertiTemplate>,
    val colb_w: Int,
    val createdAt: String,
    val crs_pg_id: String,
    val crs_thumb_url: String,
    val crsimg: String,
    val crtf_enable: Boolean,
    val crtnm: String,
    val curriculam: List<Curriculam>,
    val d_base: String,
    val d_unit: String,
    val desc: String,
    val dsbl_stmp: Boolean,
    val duration: String,
    val edby: String,
    val enbl_rev: Boolean,
    val gids: List<String>,
    val gradebook_auto_publish: Boolean,
    val grp_pl: List<String>,
    val hide_gradebook: Boolean,
    val i_liv: Boolean,
    val i_paid: Boolean,
    val i_seats_l: Boolean,
    val includes: List<String>,
    val intrstr: String,
    val is_adpt: Boolean,
    val is_kit: Boolean,
    val is_open: Boolean,
    val l_date: String,
    val l_date_n: Long,
    val learning: List<String>,
    val mref: Boolean,
    val name: String,
    val nrev: String,
    val nrtg: String,
    val ntst: String,
    val pid: String,
    val plcmnt_enable: Boolean,
    val rev_stats_tim: String,
    val rtg: String,
    val s_catg: String,
    val s_url: String,
    val seats_n: String,
    val seo_meta_desc: String,
    val seo_title: String,
    val status: Int,
    val t_url: String,
    val tag: String,
    val type: Int,
    val u_tag: String,
    val u_tag_alias: List<String>,
    val updatedAt: String,
    val v_p_url: String
):Parcelable{

    // Returns 0, so no special contents such as file descriptors are flagged for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Parcel has no boolean slot, so each Boolean is stored as an Int: true becomes 1 and false
    // becomes 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(__v)
        parcel.writeString(_id)
        // The reader turns any nonzero Int back into true, so a stored 1 or 5 both read as true
        // and only 0 reads as false.
        parcel.writeInt(if (act) 1 else 0)
        parcel.writeString(aid)
        parcel.writeString(btch_name)
        parcel.writeInt(c_type)
        parcel.writeInt(catg)
        parcel.writeInt(if (certi_auto_publish) 1 else 0)
        parcel.writeInt(if (certi_publish) 1 else 0)

        // Writes the element count first so the reader knows how many templates follow. For
        // example, two templates write 2 and then both templates' fields, while an empty list
        // writes only 0.
        parcel.writeInt(certi_templates.size)
        for (certiTemplate in certi_templates) {
            certiTemplate.writeToParcel(parcel, flags)
        }


        parcel.writeInt(colb_w)
        parcel.writeString(createdAt)
        parcel.writeString(crs_pg_id)
        parcel.writeString(crs_thumb_url)
        parcel.writeString(crsimg)
        parcel.writeInt(if (crtf_enable) 1 else 0)
        parcel.writeString(crtnm)

        // The curriculum list uses the same count-then-elements layout as certi_templates. Each
        // item must write exactly what Curriculam.CREATOR reads, or the fields after it shift.
        parcel.writeInt(curriculam.size)
        for (curriculamItem in curriculam) {
            curriculamItem.writeToParcel(parcel, flags)
        }


        parcel.writeString(d_base)
        parcel.writeString(d_unit)
        parcel.writeString(desc)
        parcel.writeInt(if (dsbl_stmp) 1 else 0)
        parcel.writeString(duration)
        parcel.writeString(edby)
        parcel.writeInt(if (enbl_rev) 1 else 0)
        // writeStringList stores the size and then each string. The matching createStringArrayList
        // call on the read side returns a new ArrayList.
        parcel.writeStringList(gids)
        parcel.writeInt(if (gradebook_auto_publish) 1 else 0)
        parcel.writeStringList(grp_pl)
        parcel.writeInt(if (hide_gradebook) 1 else 0)
        parcel.writeInt(if (i_liv) 1 else 0)
        parcel.writeInt(if (i_paid) 1 else 0)
        parcel.writeInt(if (i_seats_l) 1 else 0)
        parcel.writeStringList(includes)
        parcel.writeString(intrstr)
        parcel.writeInt(if (is_adpt) 1 else 0)
        parcel.writeInt(if (is_kit) 1 else 0)
        parcel.writeInt(if (is_open) 1 else 0)
        parcel.writeString(l_date)
        // l_date_n is the only Long field, so it takes a wider slot than the Int and String fields
        // around it. It must be read with readLong, because reading it with readInt would misalign
        // every field after it.
        parcel.writeLong(l_date_n)
        parcel.writeStringList(learning)
        parcel.writeInt(if (mref) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(nrev)
        parcel.writeString(nrtg)
        parcel.writeString(ntst)
        parcel.writeString(pid)
        parcel.writeInt(if (plcmnt_enable) 1 else 0)
        parcel.writeString(rev_stats_tim)
        parcel.writeString(rtg)
        parcel.writeString(s_catg)
        parcel.writeString(s_url)
        parcel.writeString(seats_n)
        parcel.writeString(seo_meta_desc)
        parcel.writeString(seo_title)
        parcel.writeInt(status)
        parcel.writeString(t_url)
        parcel.writeString(tag)
        parcel.writeInt(type)
        parcel.writeString(u_tag)
        parcel.writeStringList(u_tag_alias)
        parcel.writeString(updatedAt)
        parcel.writeString(v_p_url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Course> = object : Parcelable.Creator<Course> {
            // Each readString()!! throws a NullPointerException if that slot holds null.
            // writeToParcel only writes non-null Strings, so a parcel produced by this class
            // always passes these checks.
            override fun createFromParcel(parcel: Parcel): Course {
                // Fields are read in the same order writeToParcel writes them
                return Course(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    arrayListOf<CertiTemplate>().apply {
                        // Reads the count that writeToParcel wrote before the templates. With a
                        // count of 0, the loop body never runs and the list stays empty.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(CertiTemplate.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    arrayListOf<Curriculam>().apply {
                        // The curriculum count is read here, after crtnm and before d_base, which
                        // matches the position where writeToParcel wrote it.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(Curriculam.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            // Creates an array of the requested length filled with nulls, for example three nulls
            // for size 3. The Parcelable framework then fills the slots.
            override fun newArray(size: Int): Array<Course?> {
                return arrayOfNulls(size)
            }
        }
    }


}
