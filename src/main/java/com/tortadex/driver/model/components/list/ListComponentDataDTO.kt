/*
 * Payload of a list component: a list of LabelData values stored after the ComponentDataDTO
 * fields.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.list.LabelData
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
open class ListComponentDataDTO(parcel: Parcel) : ComponentDataDTO(parcel) {

    /**
     * Declared read-only but backed by a mutable list, so that readList in init can append the
     * parcelled elements to it. An empty list round-trips as zero elements.
     */
    val values: List<LabelData> = mutableListOf()

    init {
        parcel.readList(values, LabelData::class.java.classLoader)
    }

    /**
     * A companion object named CREATOR is emitted as a static CREATOR field, which is where Parcel
     * looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<ListComponentDataDTO> {
        override fun createFromParcel(parcel: Parcel): ListComponentDataDTO {
            return ListComponentDataDTO(parcel)
        }

        override fun newArray(size: Int): Array<ListComponentDataDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ListComponentDataDTO(values='$values') ${super.toString()}"
    }
}
