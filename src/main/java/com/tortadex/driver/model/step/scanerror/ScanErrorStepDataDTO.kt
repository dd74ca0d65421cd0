/*
 * Reads a list of invalid label strings after the StepDataDTO fields and writes it back after
 * them. The private constructor leaves CREATOR as the only way to build an instance.
 */
package com.tortadex.driver.model.step.scanerror

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.StepDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ScanErrorStepDataDTO private constructor(parcel: Parcel): StepDataDTO(parcel) {

    /**
     * Initialized before the init block runs, because readList appends into an existing list
     * rather than returning a new one; an empty list in the parcel leaves it empty.
     */
    val invalidLabels = mutableListOf<String>()

    init {
        parcel.readList(invalidLabels, String::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(invalidLabels)
    }

    override fun toString() =
        "ScanErrorStepDataDTO(invalidLabels=${invalidLabels})${super.toString()}"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScanErrorStepDataDTO> {

            override fun createFromParcel(`in`: Parcel): ScanErrorStepDataDTO {
                return ScanErrorStepDataDTO(`in`)
            }

            override fun newArray(size: Int): Array<ScanErrorStepDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
