/*
 * Wraps a WhiteListScannerStepDataDTO in a step. The base StepDTO fields are read from the parcel
 * before the nested data, and writeToParcel emits them in the same order so that CREATOR can
 * rebuild the object.
 */
package com.tortadex.driver.model.step

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class WhiteListScannerStepDTO(parcel: Parcel): StepDTO(parcel) {

    @JvmField
    val data: WhiteListScannerStepDataDTO? = parcel.readParcelable(WhiteListScannerStepDataDTO::class.java.classLoader)

    /**
     * Returns the field read at construction, typed as the concrete data class.
     */
    override fun getData(): WhiteListScannerStepDataDTO? = data

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WhiteListScannerStepDTO> {

            override fun createFromParcel(`in`: Parcel): WhiteListScannerStepDTO {
                return WhiteListScannerStepDTO(`in`)
            }

            override fun newArray(size: Int): Array<WhiteListScannerStepDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

}
