/*
 * Wraps a PackageInfoRowDataDTO as the data payload of a generic ComponentDTO and moves it through
 * a Parcel. The base constructor reads its fields before the init block reads data, and
 * writeToParcel writes data only after super, keeping both sides aligned.
 */
package com.tortadex.driver.model.components.packageinfo

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class PackageInfoRowDTO(parcel: Parcel) : ComponentDTO<PackageInfoRowDataDTO>(parcel) {

    init {
        data = parcel.readParcelable<PackageInfoRowDataDTO>(PackageInfoRowDataDTO::class.java.classLoader)
    }

    companion object {
        const val NAME = "package_info_row_component"

        @JvmField
        val CREATOR: Parcelable.Creator<PackageInfoRowDTO> = object : Parcelable.Creator<PackageInfoRowDTO> {
            override fun createFromParcel(source: Parcel): PackageInfoRowDTO {
                return PackageInfoRowDTO(source)
            }

            override fun newArray(size: Int): Array<PackageInfoRowDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // A null data writes a null marker, which readParcelable in the init block returns as
        // null.
        dest.writeParcelable(data, flags)
    }
}
