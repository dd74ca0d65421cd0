/*
 * Visited logistics row component model, laid out exactly like LogisticsRowDTO: base fields, then
 * a LogisticsRowDataDTO payload in data. It differs only in its NAME constant.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class LogisticsRowVisitedDTO private constructor(parcel: Parcel) : ComponentDTO<LogisticsRowDataDTO>(parcel) {

    init {
        // This must come after the base fields because the superclass constructor has already
        // consumed them. writeToParcel keeps the same order.
        data = parcel.readParcelable(LogisticsRowDataDTO::class.java.classLoader)
    }

    companion object {
        const val NAME = "logistics_row_visited_component"

        @JvmField
        val CREATOR: Parcelable.Creator<LogisticsRowVisitedDTO> =
            object : Parcelable.Creator<LogisticsRowVisitedDTO> {
                override fun createFromParcel(source: Parcel): LogisticsRowVisitedDTO {
                    return LogisticsRowVisitedDTO(source)
                }

                override fun newArray(size: Int): Array<LogisticsRowVisitedDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

}
