/*
 * Payload of a checkbox row: a nullable title and a checked flag. Both are read from the Parcel
 * right after the ComponentDataDTO base fields, and writeToParcel writes them back in the same
 * order. CREATOR rebuilds instances through the public constructor.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.util.readBool
import com.tortadex.driver.util.writeBool
import com.quanerex.android.commons.serialization.annotations.Model

@Model
open class CheckboxRowDataDTO(parcel: Parcel) : ComponentDataDTO(parcel) {

    var title: String? = parcel.readString()
    /**
     * Read with the project's readBool, so writeToParcel must pair it with writeBool in this same
     * slot; otherwise every later value would be misread.
     */
    var checked: Boolean = parcel.readBool()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeBool(checked)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CheckboxRowDataDTO(title=$title, checked=$checked) ${super.toString()}"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckboxRowDataDTO> = object : Parcelable.Creator<CheckboxRowDataDTO> {
            override fun createFromParcel(source: Parcel): CheckboxRowDataDTO {
                return CheckboxRowDataDTO(source)
            }

            override fun newArray(size: Int): Array<CheckboxRowDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

}
