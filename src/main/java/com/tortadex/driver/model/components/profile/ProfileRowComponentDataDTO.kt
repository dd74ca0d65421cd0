/*
 * Profile row data with an image, hint, title and optional action, restored from a Parcel after
 * the base component fields. Its private constructor leaves CREATOR as the only way to build one.
 * writeToParcel writes the four fields after super, in the exact order the initializers read them.
 */
package com.tortadex.driver.model.components.profile

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ProfileRowComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    val image: String? = parcel.readString()
    val hint: String? = parcel.readString()
    val title: String? = parcel.readString()
    /**
     * The nested action comes last; passing its class's loader lets it be resolved, and a null
     * action round-trips as null.
     */
    val action: ActionComponentDataDTO? = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)

    // The base class description follows the closing parenthesis.
    override fun toString(): String {
        return "ProfileRowComponentDataDTO(image=$image, hint=$hint, title=$title, action=$action)" + super.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Three strings, then the parcelable; changing this order without changing the reads above
        // corrupts every field after it.
        dest.writeString(image)
        dest.writeString(hint)
        dest.writeString(title)
        dest.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileRowComponentDataDTO> = object : Parcelable.Creator<ProfileRowComponentDataDTO> {
            override fun createFromParcel(source: Parcel): ProfileRowComponentDataDTO {
                return ProfileRowComponentDataDTO(source)
            }

            override fun newArray(size: Int): Array<ProfileRowComponentDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
