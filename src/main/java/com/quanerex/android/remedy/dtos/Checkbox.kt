/*
 * Describes a checkbox with an optional id and target, a mutable checked state, its text and a
 * list of labels. The SerializedName annotation maps the JSON key "labels" to labelsList.
 * writeToParcel and createFromParcel keep the order id, target, checked-as-int, text, labels.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class Checkbox(
    val id: String? = null,
    val target: String? = null,
    var isChecked: Boolean = false,
    val text: String = "",
    @SerializedName("labels")
    val labelsList: List<String>? = emptyList(),
) : Parcelable {

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + (if (isChecked) 1 else 0)
        result = 31 * result + text.hashCode()
        result = 31 * result + (labelsList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Checkbox(id=$id, target=$target, isChecked=$isChecked, text=$text, labelsList=$labelsList)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Checkbox) return false

        if (id != other.id) return false
        if (target != other.target) return false
        if (isChecked != other.isChecked) return false
        if (text != other.text) return false
        if (labelsList != other.labelsList) return false

        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(target)
        // Stored as 1 or 0. The reader treats any nonzero value as true.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(text)
        // writeStringList records a null list as a negative count, and createStringArrayList then
        // returns null, so a null labelsList survives the round trip.
        parcel.writeStringList(labelsList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Checkbox> {
            override fun createFromParcel(parcel: Parcel): Checkbox {
                return Checkbox(parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<Checkbox?> {
                return arrayOfNulls(size)
            }
        }
    }
}
