/*
 * Holds a selected schedule: an optional list of regular-day selections and an optional holiday
 * selection. Each part is written to a Parcel behind an int marker so that null can be told apart
 * from a value.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.maps.android.clustering.c
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.unified_onboarding.dtos.ComponentCreator

@Model
data class ScheduleSelected(
    val normalDays: List<SchedulerItemSelected>?,
    val holidays: SchedulerItemSelected?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // When normalDays is null only a 0 is written. Otherwise the fields of each item are
        // written inline, back to back, with no marker of their own.
        normalDays?.let {
            // writes the presence marker before the items
            c.j(out, 1, it)
            for (item in it) {
                item.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
        holidays?.let {
            // A 1 followed by the holiday's fields marks a value that is present, and a 0 alone
            // marks null.
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleSelected> = ComponentCreator(29) as Parcelable.Creator<ScheduleSelected>
    }
}
