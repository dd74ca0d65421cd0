/*
 * Holds avatar data read from JSON, where SerializedName maps snake_case keys to the properties,
 * and writes it to a Parcel. Strings are written directly. Nullable object, Boolean and Long
 * fields are written with a leading 0 when null, so the reader can tell an absent value from a
 * present one. The fixed write order is the layout that CREATOR must read back.
 */
package com.quanerex.android.portable_widget.dtos.responses

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.portable_widget.dtos.PortableWidgetParcelCreator

import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.c
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.portable_widget.dtos.Accessibility

@Model
data class AvatarResponse(
    private val accessibility: Accessibility? = null,
    @SerializedName("image_url")
    private val imageUrl: String? = null,
    private val initials: String? = null,
    @SerializedName("is_visible")
    private val isVisible: Boolean? = false,
    private val link: String? = null,
    @SerializedName("request_delay")
    private var requestDelay: Long? = null,
    @SerializedName("user_id")
    private val userId: String? = null,
    @SerializedName("show_badge_dot")
    private val showBadgeDot: Boolean? = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field after a mismatch would be misread, so the write order here must stay in step
     * with the reading side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // A null accessibility costs a single int 0. Otherwise the int 1 is followed by the
        // Accessibility's own parceled fields.
        if (accessibility == null) {
            writeInt(0)
        } else {
            writeInt(1)
            accessibility.writeToParcel(dest, flags)
        }
        writeString(imageUrl)
        writeString(initials)
        // A null value writes only the 0 marker. Otherwise c.m receives the parcel, the marker 1
        // and the Boolean.
        if (isVisible == null) {
            writeInt(0)
        } else {
            c.m(dest, 1, isVisible)
        }
        writeString(link)
        // requestDelay is a var, so it is copied to a local to let Kotlin smart-cast it to a
        // non-null Long for writeLong.
        val delay = requestDelay
        if (delay == null) {
            writeInt(0)
        } else {
            // For example, a delay of 500 writes the int 1, then the long 500.
            writeInt(1)
            writeLong(delay)
        }
        writeString(userId)
        if (showBadgeDot == null) {
            writeInt(0)
        } else {
            c.m(dest, 1, showBadgeDot)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AvatarResponse> = PortableWidgetParcelCreator(4) as Parcelable.Creator<AvatarResponse>
    }
}
