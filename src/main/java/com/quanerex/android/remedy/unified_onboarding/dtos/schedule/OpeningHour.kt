/*
 * Holds one opening period as open and close strings plus an ordinal, and writes them to a Parcel
 * in that order. Reading is left to the ComponentCreator instance, which has to read the same
 * three values.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.schedule

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.unified_onboarding.dtos.ComponentCreator

@Model
data class OpeningHour(
    val open: String?,
    val close: String?,
    val ordinal: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(open)
        out.writeString(close)
        out.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpeningHour> = ComponentCreator(27) as Parcelable.Creator<OpeningHour>
    }
}
