/*
 * Holds optional Analytics, Melidata and Adjust track settings and can be sent across a Parcel.
 * Equality, hashing and the string form all use the three fields. writeToParcel writes each field
 * as a presence flag followed by its own data.
 */
package com.tortadex.android.bravotracker

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.android.bravotracker.adjust.Adjust
import com.tortadex.android.bravotracker.analytics.Analytics
import com.tortadex.android.bravotracker.melidata.Melidata
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class TracksDefinition(
    private val analytics: Analytics? = null,
    val melidata: Melidata? = null,
    val adjust: Adjust? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TracksDefinition) return false

        if (analytics != other.analytics) return false
        if (melidata != other.melidata) return false
        if (adjust != other.adjust) return false

        return true
    }

    override fun hashCode(): Int {
        // Absent fields count as 0, so two definitions with all fields null both hash to 0 and
        // compare equal.
        var result = analytics?.hashCode() ?: 0
        result = 31 * result + (melidata?.hashCode() ?: 0)
        result = 31 * result + (adjust?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TracksDefinition(analytics=$analytics, melidata=$melidata, adjust=$adjust)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each field is preceded by 1 when present or 0 when null, and the reader must consume
        // flags and fields in the same analytics, melidata, adjust order or later fields misalign.
        if (analytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            analytics.writeToParcel(parcel, flags)
        }
        if (melidata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            melidata.writeToParcel(parcel, flags)
        }
        if (adjust == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adjust.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<TracksDefinition> =
            TrackParcelCreator(0)
    }
}
