/*
 * Parcels a component whose payload is a CircularComponentGroupDataDTO. Base ComponentDTO fields
 * go first, then the payload as one nested parcelable, and the constructor reads them back in the
 * same order.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class CircularActionComponentGroupDTO : ComponentDTO<CircularComponentGroupDataDTO> {

    constructor(parcel: Parcel) : super(parcel) {
        // A null payload reads back as null. Otherwise the nested object is rebuilt through the
        // CREATOR of the class name stored in the parcel.
        this.data = parcel.readParcelable(CircularActionComponentGroupDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeParcelable(data, flags)
    }


    companion object {

        const val NAME = "circular_action_group_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CircularActionComponentGroupDTO> {
            override fun createFromParcel(source: Parcel) =
                CircularActionComponentGroupDTO(source)

            override fun newArray(size: Int): Array<CircularActionComponentGroupDTO?> =
                arrayOfNulls(size)
        }
    }
}
