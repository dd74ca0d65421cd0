/*
 * Holds a logout action's nullable string payload after the fields of ActionComponentDataDTO. The
 * constructor reads the base fields and then data, and writeToParcel writes them in that same
 * order, which CREATOR relies on to rebuild the object.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class LogoutActionDTO private constructor(val parcel: Parcel) : ActionComponentDataDTO(parcel) {

    val data: String? = parcel.readString()

    override fun toString(): String {
        return "LogoutActionDTO(data='$data')${super.toString()}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        // Writing data after super keeps the layout matching the constructor, which reads the base
        // fields before this string.
        dest.writeString(data)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LogoutActionDTO> = object : Parcelable.Creator<LogoutActionDTO> {
            override fun createFromParcel(inParcel: Parcel) = LogoutActionDTO(inParcel)

            override fun newArray(size: Int) = arrayOfNulls<LogoutActionDTO>(size)
        }

        const val NAME = "logout"
    }
}
