/*
 * Lists the cells to hide and to show, and parcels both lists in a fixed order that CREATOR must
 * read back the same way.
 */
package com.quanerex.android.portable_widget.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ToggleVisibility(
    @SerializedName("cells_to_hide")
    val cellsToHide: List<String>? = null,
    @SerializedName("cells_to_show")
    val cellsToShow: List<String>? = null,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * writeStringList writes -1 for a null list, so null and empty lists remain distinguishable
     * after unparceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(cellsToHide)
        dest.writeStringList(cellsToShow)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToggleVisibility> = PortableWidgetParcelCreator(2) as Parcelable.Creator<ToggleVisibility>
    }
}
