/*
 * Wraps the data of a timer title header as a parcelable component: after the base class reads its
 * own fields, the init block reads the data object as one nested Parcelable, mirroring
 * writeToParcel.
 */
package com.tortadex.driver.model.components.timertitle

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class TimerTitleHeaderComponentDTO private constructor(parcel: Parcel) :
    ComponentDTO<TimerTitleHeaderComponentDataDTO>(parcel) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    companion object {
        const val NAME = "timer_title_header_component"

        @JvmField
        val CREATOR: Parcelable.Creator<TimerTitleHeaderComponentDTO> = object : Parcelable.Creator<TimerTitleHeaderComponentDTO> {
            override fun createFromParcel(source: Parcel): TimerTitleHeaderComponentDTO {
                return TimerTitleHeaderComponentDTO(source)
            }

            override fun newArray(size: Int): Array<TimerTitleHeaderComponentDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Although it sits after the companion object, this block still runs during construction,
     * after the base constructor, because companion members take no part in instance setup.
     */
    init {
        data = parcel.readParcelable(TimerTitleHeaderComponentDataDTO::class.java.classLoader)
    }
}
