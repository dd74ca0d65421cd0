/*
 * Carries a string-to-string output map and an optional posted component event through a Parcel,
 * and exposes both through the OutputEvent getters. The map is written first as a count followed
 * by alternating key and value strings, then the event is written. createFromParcel reads them
 * back in that same order.
 */
package com.tortadex.driver.model.event

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.event.ComponentPostedEventDTO
import java.util.LinkedHashMap

data class OutputEventImpl(@JvmField val outputs: Map<String, String>, @JvmField val eventToPost: ComponentPostedEventDTO?) : OutputEvent, Parcelable {
    override fun getOutputs() = outputs

    override fun getEventToPost() = eventToPost

    companion object CREATOR : Parcelable.Creator<OutputEventImpl> {
        override fun createFromParcel(parcel: Parcel): OutputEventImpl {
            val size = parcel.readInt()
            // The LinkedHashMap keeps entries in the order they were read from the parcel, so a
            // round trip keeps the written iteration order.
            val mapInParcel = LinkedHashMap<String, String>(size)
            repeat(size) {
                mapInParcel[parcel.readString()!!] = parcel.readString()!!
            }
            return OutputEventImpl(mapInParcel, parcel.readParcelable(OutputEventImpl::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<OutputEventImpl?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.outputs.size)
        for (entry in this.outputs){
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
        parcel.writeParcelable(this.eventToPost, flags)
    }
}
