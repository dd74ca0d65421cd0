/*
 * Info row component model. After the ComponentDTO base consumes its part of the Parcel, an
 * InfoRowDataDTO payload is read into data. writeToParcel mirrors this: base first, then the
 * payload.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class InfoRowDTO private constructor(parcel: Parcel) : ComponentDTO<InfoRowDataDTO>(parcel) {

    init {
        // readParcelable uses this class loader to find the payload's CREATOR, and a null payload
        // comes back as null.
        data = parcel.readParcelable(InfoRowDataDTO::class.java.classLoader)
    }

    companion object {
        const val NAME = "info_row_component"

        @JvmField
        val CREATOR: Parcelable.Creator<InfoRowDTO> = object : Parcelable.Creator<InfoRowDTO> {
            override fun createFromParcel(source: Parcel): InfoRowDTO {
                return InfoRowDTO(source)
            }

            override fun newArray(size: Int): Array<InfoRowDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

}
