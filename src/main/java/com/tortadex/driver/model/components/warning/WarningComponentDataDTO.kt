/*
 * Holds the text and image id of a warning and moves them through a Parcel, after whatever the
 * base class reads and writes.
 */
package com.tortadex.driver.model.components.warning

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class WarningComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    val text: String?
    val imageId: String?

    init {
        // Read in the order writeToParcel writes them; swapping the two would hand text the image
        // id.
        text = parcel.readString()
        imageId = parcel.readString()
    }

    override fun toString(): String {
        // For text "Hi" and no image id this gives WarningComponentDataDTO{text='Hi',
        // imageId='null'} followed by a space and the base class text.
        return "WarningComponentDataDTO{" +
                "text='" + text + '\''.toString() +
                ", imageId='" + imageId + '\''.toString() +
                '}'.toString() +
                " " + super.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(text)
        dest.writeString(imageId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WarningComponentDataDTO> = object : Parcelable.Creator<WarningComponentDataDTO> {
            override fun createFromParcel(source: Parcel): WarningComponentDataDTO = WarningComponentDataDTO(source)

            override fun newArray(size: Int): Array<WarningComponentDataDTO?> = arrayOfNulls(size)
        }
    }
}
