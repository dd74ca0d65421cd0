/*
 * Names a profile table list component whose parcel form is exactly the ListDTO layout. The
 * private constructor passes the source Parcel straight to ListDTO, and instances are created from
 * a parcel through CREATOR.
 */
package com.tortadex.driver.model.profilelist

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.deliverylist.ListDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ProfileListDTO private constructor(
    @Suppress("MagicNumber")
    val parcel: Parcel
) : ListDTO(parcel) {

    companion object {
        const val NAME = "profile_table_component"

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileListDTO>  = object : Parcelable.Creator<ProfileListDTO> {
            override fun createFromParcel(source: Parcel) = ProfileListDTO(source)

            override fun newArray(size: Int) = arrayOfNulls<ProfileListDTO?>(size)
        }
    }
}
