/*
 * Holds five optional text attributes of a pill badge and writes them to a Parcel as nullable
 * strings in declaration order, which the shared CREATOR must read back in that same order.
 */
package com.quanerex.android.portable_widget.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class PillBadge(
    val hierarchy: String? = null,
    val type: String? = null,
    val border: String? = null,
    val size: String? = null,
    val text: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hierarchy)
        out.writeString(type)
        out.writeString(border)
        out.writeString(size)
        out.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PillBadge> = PortableWidgetParcelCreator(29) as Parcelable.Creator<PillBadge>
    }
}
