/*
 * Adds one soft flag after the StepDataDTO fields. The constructor reads it with readBool, and
 * writeToParcel writes it back with writeBool after the base fields.
 */
package com.tortadex.driver.model.step.logout

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.StepDataDTO
import com.tortadex.driver.util.readBool
import com.tortadex.driver.util.writeBool
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class LogoutStepDataDTO(parcel: Parcel): StepDataDTO(parcel) {

    val soft: Boolean = parcel.readBool()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Matches the constructor's order: base fields first, then soft.
        dest.writeBool(soft)
    }

    /**
     * Prints soft and then appends the base class's text, so a soft logout gives
     * "LogoutStepDataDTO(soft=true)" followed by that text.
     */
    override fun toString() =
        "LogoutStepDataDTO(soft=${soft})${super.toString()}"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LogoutStepDataDTO> {

            override fun createFromParcel(`in`: Parcel): LogoutStepDataDTO {
                return LogoutStepDataDTO(`in`)
            }

            override fun newArray(size: Int): Array<LogoutStepDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

}
