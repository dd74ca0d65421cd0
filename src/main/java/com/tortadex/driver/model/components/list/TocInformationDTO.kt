/*
 * Carries a text and an image id for a component, rebuilt from a Parcel and written back to one.
 * The private constructor reads the ComponentDataDTO base fields first, then text, then imageId,
 * and writeToParcel writes them in that same order, so both sides must change together.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class TocInformationDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    val text: String? = parcel.readString()
    val imageId: String? = parcel.readString()

    override fun toString(): String {
        return "TocInformationDTO{text='$text', imageId='$imageId'} ${super.toString()}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(text)
        dest.writeString(imageId)
    }

    companion object {

        const val NAME = "toc_information"

        @JvmField
        val CREATOR = object : Parcelable.Creator<TocInformationDTO> {
            override fun createFromParcel(source: Parcel): TocInformationDTO {
                return TocInformationDTO(source)
            }

            override fun newArray(size: Int): Array<TocInformationDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
