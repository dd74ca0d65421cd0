/*
 * Holds a ProfileRowComponentDataDTO as the data of a generic ComponentDTO and serialises it
 * through a Parcel after the base fields. The constructor is private, so instances come only from
 * CREATOR when a parcel is unmarshalled.
 */
package com.tortadex.driver.model.components.profile

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ProfileRowComponentDTO private constructor(parcel: Parcel) : ComponentDTO<ProfileRowComponentDataDTO>(parcel) {

    init {
        // Runs after the base constructor has consumed its fields, so the parcel is positioned at
        // the payload that writeToParcel writes last.
        data = parcel.readParcelable<ProfileRowComponentDataDTO>(ProfileRowComponentDataDTO::class.java.classLoader)
    }

    companion object {
        const val NAME = "profile_row_component"

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileRowComponentDTO> = object : Parcelable.Creator<ProfileRowComponentDTO> {
            override fun createFromParcel(source: Parcel): ProfileRowComponentDTO {
                return ProfileRowComponentDTO(source)
            }

            override fun newArray(size: Int): Array<ProfileRowComponentDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }
}
