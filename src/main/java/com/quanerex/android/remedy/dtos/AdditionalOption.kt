/*
 * Pairs a label and type with an optional Action and sends the trio through a Parcel. Action is
 * written with writeParcelable, so its own CREATOR handles the nested part on the way back in.
 * equals and hashCode are written by hand over the same three fields.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class AdditionalOption(
    private val label: String?,
    private val type: String?,
    private val action: Action?,
) : Parcelable {

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(label)
            writeString(type)
            // writeParcelable accepts null, and readParcelable below returns null in that case, so
            // an absent action survives the round trip.
            writeParcelable(action, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is-check means only objects of exactly this
        // class can be equal.
        if (javaClass != other?.javaClass) return false

        other as AdditionalOption

        if (label != other.label) return false
        if (type != other.type) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so an option whose fields are
        // all null hashes to 0.
        var result = label.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<AdditionalOption> {

        override fun createFromParcel(parcel: Parcel): AdditionalOption {
            return AdditionalOption(
                label = parcel.readString(),
                type = parcel.readString(),
                action = parcel.readParcelable(AdditionalOption::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AdditionalOption?> {
            return arrayOfNulls(size)
        }
    }
}
