/*
 * Carries one nullable url string after the fields StepDataDTO reads, so the constructor and
 * writeToParcel must both keep the base-then-url order.
 */
package com.tortadex.driver.model.step

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DeeplinkStepDataDTO(parcel: Parcel): StepDataDTO(parcel) {

    val url: String? = parcel.readString()

    /**
     * Appends the base class's text right after the closing parenthesis, so url=a gives
     * "DeeplinkStepDataDTO(url=a)" followed by the base text.
     */
    override fun toString() =
        "DeeplinkStepDataDTO(url=${url})${super.toString()}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeeplinkStepDataDTO> {

            override fun createFromParcel(`in`: Parcel): DeeplinkStepDataDTO {
                return DeeplinkStepDataDTO(`in`)
            }

            override fun newArray(size: Int): Array<DeeplinkStepDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
