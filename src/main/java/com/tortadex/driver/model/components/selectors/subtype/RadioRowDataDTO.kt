/*
 * The data for a radio row, which holds only an optional title. It goes through a Parcel as a
 * single string via the `MeliParcelable` interface.
 */
package com.tortadex.driver.model.components.selectors.subtype

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class RadioRowDataDTO private constructor(parcel: Parcel) : MeliParcelable {
    val title: String? = parcel.readString()

    /**
     * Writes only the title, matching the single read in the constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadioRowDataDTO> = object : Parcelable.Creator<RadioRowDataDTO> {
            override fun createFromParcel(source: Parcel) = RadioRowDataDTO(source)
            override fun newArray(size: Int): Array<RadioRowDataDTO?> = arrayOfNulls(size)
        }
    }

    /**
     * The title is shown in quotes, and a null title appears as `'null'`.
     */
    override fun toString() = "RadioRowDataDTO(title='$title')"
}
