/*
 * Parcels a step holding one nullable NotDeliverTimerStepDataDTO after the StepDTO base fields.
 * The constructor is private, so instances come only from CREATOR, which reads the parcel in the
 * same order that writeToParcel writes it.
 */
package com.tortadex.driver.model.step.scanerror

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.StepDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@Suppress("UNCHECKED_CAST")
class NotDeliverTimerStepDTO private constructor(parcel: Parcel): StepDTO(parcel) {

    @JvmField
    val data: NotDeliverTimerStepDataDTO? = parcel.readParcelable(NotDeliverTimerStepDataDTO::class.java.classLoader)

    override fun getData(): NotDeliverTimerStepDataDTO? = data

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    override fun toString() =
        "NotDeliverTimerStepDTO(data=${data})${super.toString()}"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotDeliverTimerStepDTO> {

            override fun createFromParcel(`in`: Parcel): NotDeliverTimerStepDTO {
                return NotDeliverTimerStepDTO(`in`)
            }

            override fun newArray(size: Int): Array<NotDeliverTimerStepDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
