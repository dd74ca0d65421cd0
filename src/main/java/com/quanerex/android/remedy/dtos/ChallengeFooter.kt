/*
 * Groups a challenge footer's checkbox list and action list and passes them through an Android
 * Parcel. Each list is written as a presence int, then its size, then its items, while a null list
 * writes only a 0. As a result, a round trip keeps null and empty lists apart. Checkboxes are
 * written through Checkbox's own writeToParcel with no class header, while actions go through
 * writeParcelable, and each reader must match its writer.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ChallengeFooter(
    val checkbox: List<Checkbox>? = emptyList(),
    val actions: List<Action>? = emptyList()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChallengeFooter> {

            override fun createFromParcel(parcel: Parcel): ChallengeFooter {
                return ChallengeFooter(
                    parcel.readInt().takeIf { it != 0 }?.run {
                        val size = parcel.readInt()
                        ArrayList<Checkbox>(size).apply {
                            for (it in 0 until size) {
                                // Reads through Checkbox.CREATOR directly because the writer below
                                // stores bare Checkbox fields. Switching either side to
                                // writeParcelable or readParcelable misaligns the stream.
                                add(checkNotNull(Checkbox.CREATOR.createFromParcel(parcel)))
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.run {
                        val size = parcel.readInt()
                        ArrayList<Action>(size).apply {
                            for (it in 0 until size) {
                                // Must pair with writeParcelable in writeToParcel. The !! throws
                                // if an element comes back null.
                                add(parcel.readParcelable<Action>(ChallengeFooter::class.java.classLoader)!!)
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ChallengeFooter?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The checkbox block must come before the actions block, the same order createFromParcel
        // reads them in.
        checkbox?.let { nonNullCheckbox ->
            parcel.writeInt(1)
            parcel.writeInt(nonNullCheckbox.size)
            nonNullCheckbox.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        actions?.let { nonNullActions ->
            parcel.writeInt(1)
            parcel.writeInt(nonNullActions.size)
            nonNullActions.forEach { parcel.writeParcelable(it, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeFooter) return false
        if (checkbox != other.checkbox) return false
        if (actions != other.actions) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes as 0, so a null list and an empty list still differ in equals but may
        // not differ in hash.
        var result = checkbox?.hashCode() ?: 0
        result = 31 * result + (actions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChallengeFooter(checkbox=$checkbox, actions=$actions)"
    }
}
