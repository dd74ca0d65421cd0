/*
 * Holds a profile header's image, title and backgroundColor as nullable strings. They are read
 * from the parcel after the base class fields and written back in the same order.
 */
package com.tortadex.driver.model.components.header.profile

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ProfileHeaderComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    /**
     * The three reads run in declaration order, so their sequence here is the wire format that
     * writeToParcel must reproduce.
     */
    val image: String? = parcel.readString()
    val title: String? = parcel.readString()
    val backgroundColor: String? = parcel.readString()

    override fun toString(): String {
        return "ProfileHeaderComponentDataDTO(image=$image, title=$title, backgroundColor=$backgroundColor) " + super.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(image)
        dest.writeString(title)
        dest.writeString(backgroundColor)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileHeaderComponentDataDTO> {
            override fun createFromParcel(source: Parcel): ProfileHeaderComponentDataDTO {
                // The constructor is private, so this creator is the only way to build an
                // instance.
                return ProfileHeaderComponentDataDTO(source)
            }

            override fun newArray(size: Int): Array<ProfileHeaderComponentDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
