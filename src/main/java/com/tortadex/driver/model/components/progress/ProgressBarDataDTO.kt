/*
 * Progress data holding a total size, a completed count and an optional text, read from and
 * written to a Parcel with no superclass call. Reads and writes both follow the order size,
 * completed, text.
 */
package com.tortadex.driver.model.components.progress

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ProgressBarDataDTO private constructor(parcel: Parcel) : MeliParcelable {

    val size: Int = parcel.readInt()
    val completed: Int = parcel.readInt()
    val text: String? = parcel.readString()

    override fun toString(): String {
        // With size 5, completed 2 and null text, this yields "ProgressBarDataDTO{size=5,
        // completed=2, text='null'}", since a null text is still quoted.
        return "ProgressBarDataDTO{size=$size, completed=$completed, text='$text'}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(size)
        dest.writeInt(completed)
        dest.writeString(text)
    }

    companion object {
        const val PROGRESS_BAR_COMPONENT = "progress_bar"

        @JvmField
        val CREATOR: Parcelable.Creator<ProgressBarDataDTO> = object : Parcelable.Creator<ProgressBarDataDTO> {
            override fun createFromParcel(source: Parcel): ProgressBarDataDTO {
                return ProgressBarDataDTO(source)
            }

            override fun newArray(size: Int): Array<ProgressBarDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
