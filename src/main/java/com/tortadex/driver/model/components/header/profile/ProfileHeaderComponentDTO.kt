/*
 * Carries a ProfileHeaderComponentDataDTO inside a parcelable ComponentDTO. On construction it
 * reads the base fields and then the payload, and writeToParcel writes them back in the same
 * order.
 */
package com.tortadex.driver.model.components.header.profile

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ProfileHeaderComponentDTO private constructor(parcel: Parcel) :
    ComponentDTO<ProfileHeaderComponentDataDTO>(parcel) {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeParcelable(this.data, flags)
        }

    companion object {
        const val NAME = "profile_header_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileHeaderComponentDTO> {
            override fun createFromParcel(source: Parcel): ProfileHeaderComponentDTO {
                return ProfileHeaderComponentDTO(source)
            }

            override fun newArray(size: Int): Array<ProfileHeaderComponentDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        // This relies on the superclass constructor having already consumed the base fields; only
        // then is the parcel positioned at the payload.
        data = parcel.readParcelable(ProfileHeaderComponentDataDTO::class.java.classLoader)
    }
}
