/*
 * Base payload for custom events that carries one optional event name and reads and writes it as a
 * single Parcel string. The shown subclasses call super first in both directions, so eventName
 * occupies the first slot of their parcel data.
 */
package com.tortadex.driver.model.customevent

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
open class CustomEventBaseDataDTO : MeliParcelable {

    private val eventName: String?

    constructor(parcel: Parcel) {
        eventName = parcel.readString()
    }

    override fun toString(): String {
        return "CustomEventBaseDataDTO(eventName='$eventName')"
    }

    fun getEventName() = eventName

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventName)
    }

    /**
     * Builds only the base type; each subclass declares its own CREATOR so that unparcelling
     * yields the concrete class.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomEventBaseDataDTO> {
            override fun createFromParcel(source: Parcel): CustomEventBaseDataDTO {
                return CustomEventBaseDataDTO(source)
            }

            override fun newArray(size: Int): Array<CustomEventBaseDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
