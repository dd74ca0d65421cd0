/*
 * Logistics row component model. The ComponentDTO base reads its fields first, then a
 * LogisticsRowDataDTO payload fills data. writeToParcel writes base and payload in that same
 * order, and the private constructor leaves CREATOR as the way to build one.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class LogisticsRowDTO private constructor(parcel: Parcel) : ComponentDTO<LogisticsRowDataDTO>(parcel) {

    init {
        // A null payload written by writeParcelable reads back as null here.
        data = parcel.readParcelable(LogisticsRowDataDTO::class.java.classLoader)
    }

    companion object {
        const val NAME = "logistics_row_component"

        @JvmField
        val CREATOR: Parcelable.Creator<LogisticsRowDTO> = object : Parcelable.Creator<LogisticsRowDTO> {
            override fun createFromParcel(source: Parcel): LogisticsRowDTO {
                return LogisticsRowDTO(source)
            }

            override fun newArray(size: Int): Array<LogisticsRowDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

}
