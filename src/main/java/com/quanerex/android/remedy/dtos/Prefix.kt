/*
 * Models a titled list of PrefixItem choices plus a view type and a value, and tracks which item
 * is selected. The item list is parcelled inline as a count followed by each item's own fields,
 * and CREATOR rebuilds it by reading that count and calling PrefixItem.CREATOR that many times.
 * Selection state is kept apart from the constructor data.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class Prefix(
    val viewType: String? = null,
    val title: String? = "",
    @SerializedName("items") val prefixItemList: List<PrefixItem> = emptyList(),
    val value: String? = null,
) : Parcelable {
    /**
     * Until something is assigned, reading returns the first item, or null when the list is empty,
     * and assigning null brings that fallback back. This field is neither parcelled nor used in
     * equals or hashCode, so a Prefix recreated from a parcel starts again at the first item.
     */
    var itemSelected: PrefixItem? = null
        get() = if (field == null && prefixItemList.isNotEmpty()) prefixItemList.first() else field

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(viewType)
        dest.writeString(title)
        // Items are written without class names, so the reader must know they are PrefixItem; an
        // empty list writes just 0 and reads back as an empty list.
        dest.writeInt(prefixItemList.size)
        prefixItemList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Prefix) return false

        if (viewType != other.viewType) return false
        if (title != other.title) return false
        if (prefixItemList != other.prefixItemList) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = viewType?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + prefixItemList.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Prefix(viewType=$viewType, " +
            "title=$title, prefixItemList=$prefixItemList, value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Prefix> = object : Parcelable.Creator<Prefix> {
            override fun createFromParcel(parcel: Parcel) = Prefix(
                parcel.readString(),
                parcel.readString(),
                mutableListOf<PrefixItem>().apply {
                    repeat(parcel.readInt()) {
                        add(PrefixItem.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Prefix?> {
                return arrayOfNulls(size)
            }
        }
    }
}
