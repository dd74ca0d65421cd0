/*
 * Holds a path and an optional list of event data, written to a Parcel as the path string, a
 * presence flag and, when present, the list size followed by each element's own output in list
 * order.
 */
package com.tortadex.android.bravotracker.melidata

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.android.bravotracker.TrackParcelCreator
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class MelidataEvent(
    val path: String,
    val eventData: List<MelidataEventData>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)

        eventData.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // A two-element list writes 1, 2, then both elements; an empty list writes 1, 0,
                // which a reader can tell apart from null's single 0.
                out.writeInt(it.size)
                it.forEach { eventData ->
                    eventData.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MelidataEvent> by TrackParcelCreator<MelidataEvent>(8)
}
