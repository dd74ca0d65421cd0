/*
 * Pairs an optional view and an optional event and writes each to a Parcel as a presence flag (0
 * or 1), followed, when 1, by that MelidataEvent's own fields. The view always comes before the
 * event, and reading back is delegated to a TrackParcelCreator built with 7.
 */
package com.tortadex.android.bravotracker.melidata

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.android.bravotracker.TrackParcelCreator
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Melidata(
    val view: MelidataEvent? = null,
    val event: MelidataEvent? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (view == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            view.writeToParcel(out, flags)
        }

        if (event == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            event.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Melidata> by TrackParcelCreator<Melidata>(7)
}
