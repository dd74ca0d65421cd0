/*
 * Holds one shipmentId long after the StepDataDTO fields. Because the constructor is private, only
 * CREATOR builds it, reading the base fields and then the long in the order writeToParcel writes
 * them.
 */
package com.tortadex.driver.model.step.scanerror

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.StepDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class NotDeliverTimerStepDataDTO private constructor(parcel: Parcel): StepDataDTO(parcel) {

    /**
     * readLong returns a plain number, so this is never null.
     */
    val shipmentId: Long = parcel.readLong()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(shipmentId)
    }

    override fun toString() =
        "NotDeliverTimerStepDataDTO(shipmentId=${shipmentId})${super.toString()}"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotDeliverTimerStepDataDTO> {

            override fun createFromParcel(`in`: Parcel): NotDeliverTimerStepDataDTO {
                return NotDeliverTimerStepDataDTO(`in`)
            }

            override fun newArray(size: Int): Array<NotDeliverTimerStepDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
