/*
 * Carries the fifteen strings used by the scheduler screen and passes them across Android parcels.
 * writeToParcel does the writing, and reading is handed to a shared PortableWidgetCreator built
 * with case 15, so both sides must agree on the field order.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model

import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import android.os.Parcel
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator

@Model
data class SchedulerWordings(
    val daysCardTitle: String,
    val holidayCardTitle: String,
    val openDropdownLabel: String,
    val closeDropdownLabel: String,
    val deleteTimeButtonODRImage: String,
    val addTimeRangeButtonTitle: String,
    val deleteCardButtonTitle: String,
    val deleteHolidayCardButtonTitle: String,
    val openAllDayTitle: String,
    val saveButtonTitle: String,
    val cancelButtonTitle: String,
    val addHolidaysButtonTitle: String,
    val addRegularDaysButtonTitle: String,
    val openAllDayDropdownValue: String,
    val timeFormat: String,
) : Parcelable {

    // Written by hand in the order that PortableWidgetCreator's case 15 reads (the parcelize
    // plugin does not run in this build).
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each field is written as a parcel string in constructor order, so changing, adding or
        // removing a write without matching the creator's reads shifts every later field.
        out.writeString(daysCardTitle)
        out.writeString(holidayCardTitle)
        out.writeString(openDropdownLabel)
        out.writeString(closeDropdownLabel)
        out.writeString(deleteTimeButtonODRImage)
        out.writeString(addTimeRangeButtonTitle)
        out.writeString(deleteCardButtonTitle)
        out.writeString(deleteHolidayCardButtonTitle)
        out.writeString(openAllDayTitle)
        out.writeString(saveButtonTitle)
        out.writeString(cancelButtonTitle)
        out.writeString(addHolidaysButtonTitle)
        out.writeString(addRegularDaysButtonTitle)
        out.writeString(openAllDayDropdownValue)
        out.writeString(timeFormat)
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up when unparcelling. The
         * unchecked cast relies on case 15 producing SchedulerWordings.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SchedulerWordings> = PortableWidgetCreator(15) as Parcelable.Creator<SchedulerWordings>
    }
}
