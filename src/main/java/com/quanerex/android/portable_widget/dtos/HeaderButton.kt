/*
 * Holds a header button's label, image and alignment strings, chevron flag, and optional action
 * and accessibility data, parsed from JSON by Gson field names and sent between Android components
 * as a Parcelable. writeToParcel writes fields in declaration order, so the shared CREATOR must
 * read them back in that same order.
 */
package com.quanerex.android.portable_widget.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class HeaderButton(
    val label: String = "",
    @SerializedName("odr_image") val odrImage: String? = null,
    @SerializedName("odr_image_alignment") val odrImageAlignment: String? = null,
    @SerializedName("has_chevron") val hasChevron: Boolean = false,
    val action: Action? = null,
    val accessibility: Accessibility? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(odrImage)
        out.writeString(odrImageAlignment)
        // The boolean is written as an int, 1 for true and 0 for false.
        out.writeInt(if (hasChevron) 1 else 0)
        // A 0 marks a missing action, while a 1 is followed by the action's own fields, so a
        // reader must check this flag first.
        if (action == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            action.writeToParcel(out, flags)
        }
        if (accessibility == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            accessibility.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderButton> = PortableWidgetParcelCreator(26) as Parcelable.Creator<HeaderButton>
    }
}
