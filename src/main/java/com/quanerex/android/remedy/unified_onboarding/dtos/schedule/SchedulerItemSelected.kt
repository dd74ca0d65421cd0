/*
 * Represents one schedule selection: the chosen days, opening hours, an all-day flag and an
 * ordinal. writeToParcel writes the days and then the opening hours, each as 0 when null, then the
 * flag and the ordinal. SchedulerItemSelectedCreator has to read them in that order.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.maps.android.clustering.c
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.unified_onboarding.dtos.Option

@Model
data class SchedulerItemSelected(
    val days: List<Option>?,
    val openingHours: List<OpeningHour>?,
    val allDay: Boolean,
    val ordinal : Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        days?.let {
            // writes the presence marker before the items
            c.j(out, 1, it)
            for (day in it) {
                // Each Option goes through writeParcelable, which includes its class name, while
                // opening hours are written inline through writeToParcel. The cast requires every
                // Option to be Parcelable.
                out.writeParcelable(day as Parcelable, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
        openingHours?.let {
            c.j(out, 1, it)
            for (openingHour in it){
                openingHour.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
        // Encoded as 1 for true and 0 for false.
        out.writeInt(if (allDay) 1 else 0)
        out.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchedulerItemSelected> = SchedulerItemSelectedCreator()
    }
}
