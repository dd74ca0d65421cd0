package com.tortadex.driver.model.step.scanerror

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.StepDTO
import com.tortadex.driver.model.step.StepDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Because the constructor is private, instances come only from CREATOR while unparceling.
 */
@Model
@Suppress("UNCHECKED_CAST")
class ScanErrorStepDTO private constructor(parcel: Parcel): StepDTO(parcel) {

    /**
     * readParcelable picks the class from the name stored with the value. Declared as the scan
     * error's data, so that the flow's JSON reads its invalid labels; getData exposes it as StepDataDTO.
     */
    @JvmField
    val data: ScanErrorStepDataDTO? = parcel.readParcelable<ScanErrorStepDataDTO>(ScanErrorStepDTO::class.java.classLoader)

    override fun getData(): StepDataDTO? = data

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    override fun toString() =
        "ScanErrorStepDTO(data=${data})${super.toString()}"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScanErrorStepDTO> {

            override fun createFromParcel(`in`: Parcel): ScanErrorStepDTO {
                return ScanErrorStepDTO(`in`)
            }

            override fun newArray(size: Int): Array<ScanErrorStepDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
