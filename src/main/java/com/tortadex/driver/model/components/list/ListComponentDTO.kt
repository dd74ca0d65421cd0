/*
 * Generic list component model. The ComponentDTO base reads its fields from the Parcel, then a
 * ListComponentDataDTO payload fills data. writeToParcel writes both back in that order.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
open class ListComponentDTO(parcel: Parcel) : ComponentDTO<ListComponentDataDTO>(parcel){

    init {
        data = parcel.readParcelable(ListComponentDataDTO::class.java.classLoader)
    }

    companion object {
        const val NAME = "list_component"

        @JvmField
        val CREATOR: Parcelable.Creator<ListComponentDTO> = object : Parcelable.Creator<ListComponentDTO> {
            override fun createFromParcel(source: Parcel): ListComponentDTO {
                return ListComponentDTO(source)
            }

            override fun newArray(size: Int): Array<ListComponentDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

}
