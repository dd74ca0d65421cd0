/*
 * Carries a challenge with a title, an optional description and up to two optional actions, and
 * flattens them into an Android Parcel. writeToParcel and CREATOR.createFromParcel handle the four
 * fields in the same order: title, description, primary action, secondary action. Equality and
 * hashing use all four fields.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class OptionRanked(
    override val title: String,
    override val description: String?,
    val primaryButton: Action?,
    val secondaryButton: Action?
) : BaseChallenge(title, description) {

    /**
     * Actions go through writeParcelable, which stores the concrete class name ahead of the data
     * so readParcelable can rebuild them, and a null action comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeParcelable(primaryButton, flags)
        dest.writeParcelable(secondaryButton, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionRanked) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (primaryButton != other.primaryButton) return false
        if (secondaryButton != other.secondaryButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        result = 31 * result + (secondaryButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OptionRanked(title=$title, " +
                "description=$description, " +
                "primaryButton=$primaryButton, " +
                "secondaryButton=$secondaryButton)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionRanked> = object : Parcelable.Creator<OptionRanked> {
            override fun createFromParcel(parcel: Parcel): OptionRanked {
                // The title is read first and asserted non-null, so a parcel whose first string is
                // null throws NullPointerException here; this class's class loader resolves the
                // action classes.
                return OptionRanked(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable(OptionRanked::class.java.classLoader),
                    parcel.readParcelable(OptionRanked::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<OptionRanked?> = arrayOfNulls(size)
        }
    }
}
