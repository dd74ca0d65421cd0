/*
 * Holds a deep-link action's nullable string payload and an internal flag on top of the fields
 * ActionComponentDataDTO reads and writes. CREATOR rebuilds an instance from a Parcel, and
 * writeToParcel writes it back. Both directions must keep the same order: base fields first, then
 * data, then isInternal.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.util.readBool
import com.tortadex.driver.util.writeBool
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DeepLinkActionDTO private constructor(val parcel: Parcel) : ActionComponentDataDTO(parcel) {

    /**
     * Kotlin runs these initialisers in declaration order after the superclass constructor has
     * read its fields, so data is read from where the base class stopped.
     */
    val data: String? = parcel.readString()
    val isInternal: Boolean = this.parcel.readBool()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        with(dest) {
            writeString(data)
            // writeBool must stay paired with the readBool used in the constructor, or every later
            // read from the Parcel shifts.
            writeBool(isInternal)
        }
    }

    override fun toString(): String {
        return "DeepLinkActionDTO(data='$data', isInternal=$isInternal)${super.toString()}"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkActionDTO> = object : Parcelable.Creator<DeepLinkActionDTO> {

            override fun createFromParcel(inParcel: Parcel) = DeepLinkActionDTO(inParcel)

            override fun newArray(size: Int) = arrayOfNulls<DeepLinkActionDTO>(size)
        }

        const val NAME = "deeplink"
    }
}
