/*
 * Holds one tracking event's token plus optional order, revenue, callback and partner data, and
 * writes them to a Parcel field by field. Each nullable object or map is preceded by an int flag
 * (0 absent, 1 present), so a reader must consume values in exactly this order. Reading back is
 * delegated to a TrackParcelCreator built with 1.
 */
package com.tortadex.android.bravotracker.adjust

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.android.bravotracker.TrackParcelCreator
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Adjust(
    val eventToken: String,
    val orderId: String? = null,
    val revenue: AdjustRevenue? = null,
    val callbackId: String? = null,
    val callbackParameters: Map<String, String>? = null,
    val partnerParameters: Map<String, String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventToken)
        out.writeString(orderId)
        if (revenue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            revenue.writeToParcel(out, flags)
        }
        out.writeString(callbackId)
        // A map is written as flag, size, then key and value strings per entry; for example {"a"
        // to "b"} writes 1, 1, "a", "b", while null writes only 0.
        callbackParameters.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for ((key, value) in it) {
                    out.writeString(key)
                    out.writeString(value)
                }
            }
        }
        partnerParameters.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for ((key, value) in it) {
                    out.writeString(key)
                    out.writeString(value)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Adjust> by TrackParcelCreator<Adjust>(1)
}
