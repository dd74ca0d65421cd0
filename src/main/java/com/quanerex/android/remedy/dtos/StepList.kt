/*
 * Groups a header with a list of step actions and parcels them without writeParcelable. The header
 * goes behind a presence flag, then the list as a flag, a count and each StepAction's raw fields.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

import java.util.ArrayList

@Model
data class StepList(
    val header: Header?,
    val items: List<StepAction>?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (header == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            header.writeToParcel(out, flags)
        }
        if (items == null) {
            out.writeInt(0)
        } else {
            // With two items the layout is 1, 2, then both StepAction payloads. An empty list
            // writes 1, 0 and comes back as an empty list rather than null.
            out.writeInt(1)
            out.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<StepList> {
            // Items are rebuilt through StepAction.CREATOR because no class name was written.
            // ArrayList(size) is sized for the counted items.
            override fun createFromParcel(parcel: Parcel): StepList {
                val header = if (parcel.readInt() == 0) null else Header.CREATOR.createFromParcel(parcel)
                var list: ArrayList<StepAction>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (index in 0 until size) {
                        list.add(StepAction.CREATOR.createFromParcel(parcel))
                    }
                }
                return StepList(header, list)
            }

            override fun newArray(size: Int): Array<StepList?> = arrayOfNulls(size)
        }
    }
}
