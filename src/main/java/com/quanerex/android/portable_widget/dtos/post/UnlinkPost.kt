/*
 * Holds an unlink request's value and optional type as a model class that Android can parcel.
 * writeToParcel writes the two strings, and the shared CREATOR rebuilds the object.
 */
package com.quanerex.android.portable_widget.dtos.post

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.portable_widget.dtos.PortableWidgetParcelCreator

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class UnlinkPost(
    val value: String = "",
    val type: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * value is written before type; the reading side must take them in the same order, or the two
     * fields swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(value)
        writeString(type)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UnlinkPost> = PortableWidgetParcelCreator(3) as Parcelable.Creator<UnlinkPost>
    }
}
