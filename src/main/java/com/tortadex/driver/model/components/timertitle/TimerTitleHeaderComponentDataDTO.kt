/*
 * Holds the title, subtitle, background color, countdown length and id of a timer title header,
 * and moves them through a Parcel. The init block reads the five fields in the same order
 * writeToParcel writes them, after the base class has consumed its part, so both sides must change
 * together.
 */
package com.tortadex.driver.model.components.timertitle

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class TimerTitleHeaderComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    val title: String?
    val subtitle: String?
    val backgroundColor: String?
    val countdownMillis: Long
    val id: String?

    init {
        title = parcel.readString()
        subtitle = parcel.readString()
        backgroundColor = parcel.readString()
        // Read as a raw long with no null marker, unlike the string fields around it.
        countdownMillis = parcel.readLong()
        id = parcel.readString()
    }

    /**
     * Appends the base class's text after this class's own fields.
     */
    override fun toString(): String {
        return "TimerTitleHeaderComponentDataDTO(title=$title, subtitle=$subtitle, backgroundColor=$backgroundColor, countdownMillis=$countdownMillis, id=$id)${super.toString()}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(backgroundColor)
        dest.writeLong(countdownMillis)
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimerTitleHeaderComponentDataDTO> = object : Parcelable.Creator<TimerTitleHeaderComponentDataDTO> {
            override fun createFromParcel(source: Parcel): TimerTitleHeaderComponentDataDTO {
                return TimerTitleHeaderComponentDataDTO(source)
            }

            override fun newArray(size: Int): Array<TimerTitleHeaderComponentDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
