/*
 * Pairs an event type string with an optional CustomEventDataDTO payload and round-trips both
 * through a Parcel, type first and payload second. The payload goes through writeParcelable, which
 * records its class name, so a subclass such as RedirectToMapDataDTO comes back as that subclass
 * through its own CREATOR.
 */
package com.tortadex.driver.model.customevent

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class CustomEventDTO : MeliParcelable {

    val eventType: String?
    val eventData: CustomEventDataDTO?

    constructor(parcel: Parcel) {
        eventType = parcel.readString()
        // In an expression, CustomEventDataDTO names the companion object, and that object's class
        // loader resolves the recorded payload class name.
        eventData = parcel.readParcelable(CustomEventDataDTO.javaClass.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventType)
        parcel.writeParcelable(eventData, flags)
    }


    override fun toString(): String {
        return "CustomEventDTO(eventType='$eventType', eventData=$eventData)"
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomEventDTO> {
            override fun createFromParcel(source: Parcel): CustomEventDTO {
                return CustomEventDTO(source)
            }

            override fun newArray(size: Int): Array<CustomEventDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
