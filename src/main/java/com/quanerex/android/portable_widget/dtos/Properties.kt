/*
 * Holds the display properties for one portable widget element, read from JSON with snake_case
 * keys mapped by @SerializedName, and passed between Android components as a Parcelable.
 * writeToParcel flattens every field in a fixed order and writes child objects inline. Each
 * nullable non-string value is preceded by an int presence flag, so the reader must consume values
 * in exactly the same sequence.
 */
package com.quanerex.android.portable_widget.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Properties(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    @SerializedName("odr_image")
    val odrImage: String? = null,
    val initials: String? = null,
    val rows: List<Menu>? = null,
    @SerializedName("status_badge")
    val statusBadge: String? = null,
    @SerializedName("pill_badge")
    val pillBadge: PillBadge? = null,
    @SerializedName("url_image")
    val urlImage: String? = null,
    @SerializedName("has_chevron")
    val hasChevron: Boolean = false,
    val accessibility: Accessibility? = null,
    @SerializedName("is_expanded")
    val isExpanded: Boolean = false,
    val maxHeight: Int? = null,
    @SerializedName("toggle_visibility")
    val toggleVisibility: ToggleVisibility? = null,
    @SerializedName("side_label")
    val sideLabel: SideLabel? = null,
    @SerializedName("font_size")
    val fontSize: String? = null,
    @SerializedName("remote_expandable_state")
    val forceIsExpanded: Boolean? = false,
) : Parcelable {
    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
    /**
     * writeString accepts null, so nullable strings are written directly without a presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(odrImage)
        dest.writeString(initials)
        // A null list writes a single 0 and no size, which lets the reader tell null apart from an
        // empty list (1, 0).
        if (rows == null) {
            dest.writeInt(0)
        } else {
            // Presence flag, then the size, then each row
            dest.writeInt(1)
            dest.writeInt(rows.size)
            for (row in rows) {
                // Rows are written without any type marker, so the reader must rebuild a Menu at
                // each of the size positions that follow.
                row.writeToParcel(dest, flags)
            }
        }
        dest.writeString(statusBadge)
        if (pillBadge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pillBadge.writeToParcel(dest, flags)
        }
        dest.writeString(urlImage)
        // Booleans are encoded as ints, 1 for true and 0 for false.
        dest.writeInt(if (hasChevron) 1 else 0)
        if (accessibility == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accessibility.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isExpanded) 1 else 0)
        // For example, maxHeight 300 writes 1 then 300, and null writes only 0.
        if (maxHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxHeight)
        }
        if (toggleVisibility == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            toggleVisibility.writeToParcel(dest, flags)
        }
        if (sideLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sideLabel.writeToParcel(dest, flags)
        }
        dest.writeString(fontSize)
        // The three states are encoded as null → 0, false → 1, 0 and true → 1, 1.
        if (forceIsExpanded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (forceIsExpanded) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Properties> = PortableWidgetParcelCreator(0) as Parcelable.Creator<Properties>
    }
}
