/*
 * Carries a HeaderDetailComponentDataDTO inside a parcelable ComponentDTO; the constructor is
 * private, so instances come only from CREATOR.
 */
package com.tortadex.driver.model.components.header.detail

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class HeaderDetailComponentDTO private constructor(parcel: Parcel) : ComponentDTO<HeaderDetailComponentDataDTO>(parcel) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // This must follow super.writeToParcel because the init block reads the payload only after
        // the base constructor has consumed its fields.
        dest.writeParcelable(data, flags)
    }

    companion object {
        const val NAME = "delivery_detail_header_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<HeaderDetailComponentDTO> {
            override fun createFromParcel(source: Parcel): HeaderDetailComponentDTO {
                return HeaderDetailComponentDTO(source)
            }

            override fun newArray(size: Int): Array<HeaderDetailComponentDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        data = parcel.readParcelable(HeaderDetailComponentDataDTO::class.java.classLoader)
    }
}
