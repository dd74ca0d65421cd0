/*
 * Carries two schedule error texts, one for overlapping times and one for when no days are
 * selected. It writes them to a Parcel as two strings in declaration order, and the
 * ComponentCreator instance reads them back.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.schedule

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.unified_onboarding.dtos.ComponentCreator

@Model
data class ScheduleErrorMessages(
    val overlappingTimesError: String,
    val noDaysSelectedError: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(overlappingTimesError)
        out.writeString(noDaysSelectedError)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleErrorMessages> = ComponentCreator(28) as Parcelable.Creator<ScheduleErrorMessages>
    }
}
