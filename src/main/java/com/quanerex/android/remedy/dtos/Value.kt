/*
 * Describes one selectable option: an id, a label, a required value, display hints, an optional
 * PopUp, a description and a recommended flag. writeToParcel and createFromParcel walk the ten
 * fields in one fixed order, so adding or moving a field means changing both methods.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Value(
    val id: String?,
    val label: String?,
    val value: String,
    private val link : String?,
    private val icon: String?,
    private val viewType: String?,
    private val type: String?,
    val popUp: PopUp?,
    val description: String?,
    val recommended: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        out.writeString(value)
        out.writeString(link)
        out.writeString(icon)
        out.writeString(viewType)
        out.writeString(type)
        // A 0 or 1 marker comes before the PopUp, which is written inline through its own
        // writeToParcel with no class name.
        if (popUp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            popUp.writeToParcel(out, flags)
        }
        out.writeString(description)
        out.writeInt(if (recommended) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Value> {
        override fun createFromParcel(parcel: Parcel): Value {
            return with(parcel) {
                // Arguments are evaluated left to right, which matches the write order. With a 0
                // marker no PopUp data is read, and the next string read is the description.
                Value(
                    readString(),
                    readString(),
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else PopUp.CREATOR.createFromParcel(parcel),
                    readString(),
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<Value?> {
            return arrayOfNulls(size)
        }
    }
}
