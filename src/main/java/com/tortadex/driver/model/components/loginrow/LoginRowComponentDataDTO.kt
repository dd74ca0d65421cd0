/*
 * Holds an image, hint, title and an optional nested action for a login row, parcelled field by
 * field. Properties are read in declaration order after the ComponentDataDTO base, and
 * writeToParcel writes the same sequence, so a new field must be added at the same position in
 * both.
 */
package com.tortadex.driver.model.components.loginrow

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class LoginRowComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    val image: String? = parcel.readString()
    val hint: String? = parcel.readString()
    val title: String? = parcel.readString()
    /**
     * A null action written by writeParcelable reads back as null here; the nested type is
     * resolved with its own class loader.
     */
    val action: ActionComponentDataDTO? = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(image)
        dest.writeString(hint)
        dest.writeString(title)
        dest.writeParcelable(action, flags)
    }

    override fun toString(): String {
        return "LoginRowComponentDataDTO(image=$image, hint=$hint, title=$title, action=$action)${super.toString()}"
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginRowComponentDataDTO> {
            override fun createFromParcel(source: Parcel): LoginRowComponentDataDTO {
                return LoginRowComponentDataDTO(source)
            }

            override fun newArray(size: Int): Array<LoginRowComponentDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
