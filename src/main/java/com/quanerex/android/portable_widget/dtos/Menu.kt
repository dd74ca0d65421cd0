/*
 * Describes a menu's optional action and properties, its hidden and visible flags, and a type that
 * defaults to "simple", with is_hidden mapped from JSON by name. Everything is written to a Parcel
 * in declaration order.
 */
package com.quanerex.android.portable_widget.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Menu(
    val action: Action? = null,
    val properties: Properties? = null,
    @SerializedName("is_hidden") val isHidden: Boolean = false,
    val type: String = "simple",
    val isVisible: Boolean = true
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable object is preceded by 0 when absent or 1 when present, so the read side
        // checks that flag before reading the object's fields.
        if (action == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            action.writeToParcel(out, flags)
        }
        if (properties == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            properties.writeToParcel(out, flags)
        }
        out.writeInt(if (isHidden) 1 else 0)
        out.writeString(type)
        out.writeInt(if (isVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Menu> = PortableWidgetParcelCreator(28) as Parcelable.Creator<Menu>
    }
}
