/*
 * Holds the header texts and an optional action, all nullable, and moves them through a Parcel.
 * Property initializers run in declaration order after the superclass constructor. So the read
 * order is the superclass part, then title, subtitle, seller, remaining and action, and
 * writeToParcel writes exactly that order.
 */
package com.tortadex.driver.model.components.deliveredheader

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ConciliationSignatureHeaderComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    /**
     * Reordering or inserting a property here changes the read order. writeToParcel must change
     * the same way, or every later field reads the wrong value.
     */
    val title : String? = parcel.readString()
    val subtitle : String? = parcel.readString()
    val seller : String? = parcel.readString()
    val remaining :String? = parcel.readString()
    val action : ActionComponentDataDTO? = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)

    override fun toString(): String {
        // The superclass text is appended right after the closing parenthesis, with no separator.
        return "ConciliationSignatureHeaderComponentDataDTO(title=$title, subtitle=$subtitle, seller=$seller, remaining=$remaining, action=$action)${super.toString()}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(this.title)
        dest.writeString(this.subtitle)
        dest.writeString(this.seller)
        dest.writeString(this.remaining)
        dest.writeParcelable(this.action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConciliationSignatureHeaderComponentDataDTO> = object : Parcelable.Creator<ConciliationSignatureHeaderComponentDataDTO> {

            override fun createFromParcel(source: Parcel): ConciliationSignatureHeaderComponentDataDTO {
                return ConciliationSignatureHeaderComponentDataDTO(source)
            }

            override fun newArray(size: Int): Array<ConciliationSignatureHeaderComponentDataDTO?> {
                return arrayOfNulls(size)
            }

        }
    }

}
