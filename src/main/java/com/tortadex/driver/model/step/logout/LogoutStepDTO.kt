/*
 * Parcels a logout step as the StepDTO base fields followed by one nullable LogoutStepDataDTO. The
 * constructor reads them and writeToParcel writes them in that same order, and CREATOR rebuilds
 * the step through the constructor.
 */
package com.tortadex.driver.model.step.logout

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.StepDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class LogoutStepDTO(parcel: Parcel): StepDTO(parcel) {

    @JvmField
    val data: LogoutStepDataDTO? = parcel.readParcelable(LogoutStepDataDTO::class.java.classLoader)

    override fun getData(): LogoutStepDataDTO? = data

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Must stay after the super call so that the nested data follows the base fields, where
        // the constructor expects it.
        dest.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LogoutStepDTO> {

            override fun createFromParcel(`in`: Parcel): LogoutStepDTO {
                return LogoutStepDTO(`in`)
            }

            override fun newArray(size: Int): Array<LogoutStepDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

}
