/*
 * Holds a timer's date string and numeric timestamp, parcelled after the base component-data
 * fields, date first and timestamp second.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class TimerDataDTO private constructor(
    source: Parcel
): ComponentDataDTO(source) {

    val date: String? = source.readString()
    /**
     * This is a primitive Long, so it is never null, and it must be present in the parcel right
     * after the date string.
     */
    val timestamp: Long = source.readLong()

    override fun toString(): String {
        // The output looks like TimerDataDTO{date='x', timestamp='42'} followed by the base
        // class's text.
        return  StringBuilder()
            .append("TimerDataDTO{date='")
            .append(date)
            .append("', timestamp='")
            .append(timestamp)
            .append("'} ")
            .append(super.toString())
            .toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(date)
        dest.writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimerDataDTO> = object : Parcelable.Creator<TimerDataDTO> {
            override fun createFromParcel(source: Parcel): TimerDataDTO = TimerDataDTO(source)
            override fun newArray(size: Int): Array<TimerDataDTO?> = arrayOfNulls(size)
        }
    }
}
