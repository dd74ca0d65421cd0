/*
 * Holds a label with an optional color and an optional action, and parcels them in a fixed order
 * (label, color, then a flagged action) that CREATOR must read back identically.
 */
package com.quanerex.android.portable_widget.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class SideLabel(
    val label: String,
    val color: String? = null,
    val action: Action? = null,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(color)
        // A null action writes only 0, while a non-null one writes 1 followed by the action's own
        // fields inline.
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SideLabel> = PortableWidgetParcelCreator(1) as Parcelable.Creator<SideLabel>
    }
}
