/*
 * Models a widget payload: a user id, an optional header, and menu and footer lists of Menu.
 * writeToParcel writes userId first, then each nullable part behind a 0 marker for null.
 * copyKeepingFooter builds a new response from caller-supplied userId, header and menu, but
 * carries over the footer of an existing response.
 */
package com.quanerex.android.portable_widget.dtos.responses

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.portable_widget.dtos.PortableWidgetParcelCreator

import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.c
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.portable_widget.dtos.Header
import com.quanerex.android.portable_widget.dtos.Menu

@Model
data class WidgetResponse(
    @SerializedName("user_id")
    val userId: String? = null,
    val header: Header? = null,
    val menu: List<Menu>? = null,
    val footer: List<Menu>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(userId)
        // A null header writes just 0. Otherwise the int 1 precedes the Header's own parceled
        // fields.
        if (header == null) {
            writeInt(0)
        } else {
            writeInt(1)
            header.writeToParcel(dest, flags)
        }
        // For a non-null menu, c.j is given the parcel, the marker 1 and the list. Each element
        // its returned iterator yields is then parceled as a Menu.
        if (menu == null) {
            writeInt(0)
        } else {
            val iterator = c.j(dest, 1, menu)
            while (iterator.hasNext()) {
                (iterator.next() as Menu).writeToParcel(dest, flags)
            }
        }
        // The footer uses the same layout as menu, so the reading side must handle the two lists
        // identically and in this order.
        if (footer == null) {
            writeInt(0)
        } else {
            val iterator = c.j(dest, 1, footer)
            while (iterator.hasNext()) {
                (iterator.next() as Menu).writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WidgetResponse> = PortableWidgetParcelCreator(7) as Parcelable.Creator<WidgetResponse>

        /**
         * Only footer comes from widgetResponse, as the same list reference. Its other fields are
         * dropped even when the new arguments are null; for example, passing header = null gives a
         * null header.
         */
        @JvmStatic
        fun copyKeepingFooter(
            widgetResponse: WidgetResponse,
            userId: String?,
            header: Header?,
            menu: List<Menu>?
        ): WidgetResponse {
            return WidgetResponse(
                userId = userId,
                header = header,
                menu = menu,
                footer = widgetResponse.footer
            )
        }
    }
}
