/*
 * Models a chooser that offers a list of actions, with an optional flag for opening a bottom
 * sheet, and parcels it for Android transport. The nullable flag is written as a presence int
 * followed by a value int. The action list is written as a count followed by each Action in order.
 * Creator reads in exactly that sequence, and equals and hashCode cover all three fields.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class AppSelector(
    val title: String,

    @SerializedName("open_bottom_sheet")
    val openBottomSheet: Boolean?,

    val actions: List<Action> = emptyList()
) : Parcelable {
    override fun toString(): String {
        return "AppSelector(title=$title, openBottomSheet=$openBottomSheet, actions=$actions)"

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {

            writeString(title)

            // null writes 0, true writes 1 then 1, and false writes 1 then 0. This gives three
            // distinct encodings, one for each state of the nullable Boolean.
            openBottomSheet?.let {
                writeInt(1)
                out.writeInt(if (it) 1 else 0)
            } ?: writeInt(0)

            // The count comes first so the reader knows how many writeParcelable entries follow.
            // map is used here only for its side effect of writing each action.
            writeInt(actions.size)
            actions.map { action ->
                writeParcelable(action, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppSelector) return false
        if (this.title != other.title) return false
        if (this.openBottomSheet != other.openBottomSheet) return false
        if (this.actions != other.actions) return false
        return true
    }

    /**
     * Combines the fields as (31 × title hash + flag hash) × 31 + actions hash, where a null flag
     * contributes 0. Objects that are equal under equals therefore hash alike.
     */
    override fun hashCode() = ((31 * title.hashCode()
            + openBottomSheet.hashCode()) * 31
            + actions.hashCode())

    class Creator : Parcelable.Creator<AppSelector> {

        override fun createFromParcel(parcel: Parcel): AppSelector {
            with(parcel) {
                return AppSelector(
                    title = readString()!!,
                    openBottomSheet = if (readInt() == 0) {
                        null
                    } else {
                        readInt() != 0
                    },
                    actions = let {
                        // Reads the count written by writeToParcel and rebuilds the list in its
                        // original order. A null element throws on the !!.
                        val size = readInt()
                        val actions = ArrayList<Action>(size)
                        repeat(size) {
                            actions.add(
                                readParcelable<Action>(
                                    AppSelector::class.java.classLoader
                                )!!
                            )
                        }
                        actions
                    },
                )
            }
        }

        override fun newArray(size: Int): Array<AppSelector?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
