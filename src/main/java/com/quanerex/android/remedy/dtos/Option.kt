/*
 * Defines a BaseChallenge variant holding a title, an optional description, an optional list of
 * Values and an optional search box, and parcels them in that order. The list and the search box
 * each sit behind a 1/0 presence flag, and the list adds its size after the flag. The creator
 * therefore reads the flag, the size and the items in lockstep. Equality compares all four fields,
 * and hashCode folds them with the multiply-by-31 scheme, counting nulls as 0.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class Option(
    override val title: String,
    override val description: String?,
    val values: List<Value>?,
    @SerializedName("search_box") val searchBox: SearchBox?
): BaseChallenge(title, description) {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        writeString(description)
        // A null list writes only 0, while an empty list writes 1 and then 0, so the reader can
        // tell null apart from empty.
        if (values != null) {
            writeInt(1)
            writeInt(values.size)
            values.forEach { it.writeToParcel(this, flags) }
        } else writeInt(0)
        if (searchBox != null) {
            writeInt(1)
            searchBox.writeToParcel(out, flags)
        } else writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = object : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Option(
                    readString(),
                    readString(),
                    if (readInt() != 0) List(readInt()) { Value.CREATOR.createFromParcel(parcel) } else null,
                    if (readInt() != 0) SearchBox.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Option>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Option) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (values != other.values) return false
        if (searchBox != other.searchBox) return false

        return true
    }

    /**
     * When every nullable field is null, the result is title.hashCode() multiplied by 31 three
     * times, which is 29791 times the title's hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (values?.hashCode() ?: 0)
        result = 31 * result + (searchBox?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "Option(title=$title, description=$description, values=$values, searchBox=$searchBox)"
}
