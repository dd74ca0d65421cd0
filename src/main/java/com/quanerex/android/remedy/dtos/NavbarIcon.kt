/*
 * Describes an icon with an optional name and link plus a list of NavbarHelper entries. It parcels
 * them as the name, the helper count, each helper, and then the link.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class NavbarIcon(
    var name: String? = null,
    var helper: List<NavbarHelper> = emptyList(),
    var link: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            // The reader builds List(readInt()) from this count and calls NavbarHelper's creator
            // once per entry, so two helpers write 2 followed by two link/text string pairs.
            writeInt(helper.size)
            helper.forEach { it.writeToParcel(out, flags) }
            writeString(link)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavbarIcon> = object : Parcelable.Creator<NavbarIcon> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                NavbarIcon(
                    readString(),
                    List (readInt()) { NavbarHelper.CREATOR.createFromParcel(parcel) },
                    readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<NavbarIcon?>(size)
        }
    }
}
