/*
 * Rebuilds a step from a parcel: StepDTO reads its own fields first, then one nested
 * DeeplinkStepDataDTO is read, and writeToParcel writes them back in that same order.
 */
package com.tortadex.driver.model.step

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DeeplinkStepDTO(parcel: Parcel): StepDTO(parcel) {

    @JvmField
    val data: DeeplinkStepDataDTO? = parcel.readParcelable(DeeplinkStepDataDTO::class.java.classLoader)

    override fun getData(): DeeplinkStepDataDTO? = data

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Must come after the base fields, because that is where the constructor reads the data; a
        // null data is written and read back as null.
        dest.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeeplinkStepDTO> {

            override fun createFromParcel(`in`: Parcel): DeeplinkStepDTO {
                return DeeplinkStepDTO(`in`)
            }

            override fun newArray(size: Int): Array<DeeplinkStepDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

}
