/*
 * Carries a title and subtitle on top of the base component data, read from a Parcel after the
 * base fields and written back in the same order by writeToParcel.
 */
package com.tortadex.driver.model.components.packageinfo

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class PackageInfoRowDataDTO(parcel: Parcel) : ComponentDataDTO(parcel) {

    val title: String? = parcel.readString()
    val subtitle: String? = parcel.readString()

    // The base class description follows the closing parenthesis.
    override fun toString(): String {
        // For example, title "A" and subtitle null give "PackageInfoRowDataDTO(title=A,
        // subtitle=null)" with the base text appended.
        return "PackageInfoRowDataDTO(title=$title, subtitle=$subtitle)" + super.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Title before subtitle, matching the two readString calls; either may be null.
        dest.writeString(title)
        dest.writeString(subtitle)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageInfoRowDataDTO> = object : Parcelable.Creator<PackageInfoRowDataDTO> {
            override fun createFromParcel(source: Parcel): PackageInfoRowDataDTO {
                return PackageInfoRowDataDTO(source)
            }

            override fun newArray(size: Int): Array<PackageInfoRowDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
