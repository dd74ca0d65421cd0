/*
 * Carries a tracking path and an optional extras map as a Parcelable, writing the path first and
 * then the map behind a 0/1 presence flag.
 */
package com.quanerex.android.portable_widget.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class IntegratorTrackData(
    val path: String? = null,
    val extras: Map<String, Any?>? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        if (extras == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count comes before the entries so a reader knows how many key/value pairs
            // follow, and writeValue throws for value types that Parcel cannot write.
            out.writeInt(extras.size)
            for (entry in extras) {
                out.writeString(entry.key)
                out.writeValue(entry.value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntegratorTrackData> = PortableWidgetParcelCreator(27) as Parcelable.Creator<IntegratorTrackData>
    }
}
