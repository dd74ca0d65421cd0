/*
 * Pairs a search input with its empty state, filled by Gson from the input and empty_state keys
 * and carried as a Parcel. Each field is written as an int flag: 0 for null, or 1 followed by the
 * nested model's own fields.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class SearchBox(
    @SerializedName("input")
    val inputSearch: InputSearch?,
    @SerializedName("empty_state")
    val emptyState: EmptyState?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (inputSearch == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            inputSearch.writeToParcel(out, flags)
        }
        if (emptyState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            emptyState.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchBox> {
            // The first readInt decides the input search and the second the empty state. For
            // example, flags 0 then 1 give a null input and a rebuilt EmptyState.
            override fun createFromParcel(parcel: Parcel) = SearchBox(
                if (parcel.readInt() == 0) null else InputSearch.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) EmptyState.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<SearchBox?> = arrayOfNulls(size)
        }
    }
}
