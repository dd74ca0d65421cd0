/*
 * Holds a nullable title, subtitle and action for the signature header and moves them through a
 * Parcel. Initializers run in declaration order after the superclass constructor, so the stream
 * layout is the superclass part, then title, subtitle and action. writeToParcel repeats that
 * layout.
 */
package com.tortadex.driver.model.components.deliveredheader

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class SignatureHeaderComponentDataDTO private constructor(parcel: Parcel) :
    ComponentDataDTO(parcel) {

    val title: String? = parcel.readString()
    val subtitle: String? = parcel.readString()
    /**
     * The nested parcelable is read with its own class's loader. A null written action reads back
     * as null.
     */
    val action: ActionComponentDataDTO? =
        parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)

    override fun toString(): String {
        // The superclass text follows the closing parenthesis directly.
        return "SignatureHeaderComponentDataDTO(title=$title, subtitle=$subtitle, action=$action)${super.toString()}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(this.title)
        dest.writeString(this.subtitle)
        dest.writeParcelable(this.action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignatureHeaderComponentDataDTO> =
            object : Parcelable.Creator<SignatureHeaderComponentDataDTO> {

                override fun createFromParcel(source: Parcel): SignatureHeaderComponentDataDTO {
                    return SignatureHeaderComponentDataDTO(source)
                }

                override fun newArray(size: Int): Array<SignatureHeaderComponentDataDTO?> {
                    return arrayOfNulls(size)
                }

            }
    }

}
