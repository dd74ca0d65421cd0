/*
 * Carries an optional ModalDTO as the payload of a modal action, parceled after the fields of
 * ActionComponentDataDTO. CREATOR builds instances through the private constructor, which reads
 * the base fields before the nested object.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.list.ModalDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ShowModalActionDTO private constructor(val parcel: Parcel) : ActionComponentDataDTO(parcel) {

    /**
     * readParcelable needs ModalDTO's class loader to find its CREATOR. writeParcelable stores the
     * class together with the contents, so a null data reads back as null.
     */
    val data: ModalDTO? = parcel.readParcelable(ModalDTO::class.java.classLoader)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeParcelable(data, flags)
    }

    override fun toString(): String {
        return "ShowModalActionDTO(data=$data)${super.toString()}"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShowModalActionDTO> = object : Parcelable.Creator<ShowModalActionDTO> {
            override fun createFromParcel(inParcel: Parcel) = ShowModalActionDTO(inParcel)

            override fun newArray(size: Int) = arrayOfNulls<ShowModalActionDTO>(size)
        }
        const val NAME = "modal"
    }
}
