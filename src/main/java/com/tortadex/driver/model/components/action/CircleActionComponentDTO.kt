/*
 * A variant of ActionComponentDTO with the same parcel layout. Its own CREATOR lets
 * writeParcelable and readParcelable restore this exact type instead of the base class.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class CircleActionComponentDTO : ActionComponentDTO {

    /**
     * All reading is done by ActionComponentDTO's constructor.
     */
    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        const val NAME = "circle_floating_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CircleActionComponentDTO> {
            override fun createFromParcel(source: Parcel) = CircleActionComponentDTO(source)

            override fun newArray(size: Int): Array<CircleActionComponentDTO?> = arrayOfNulls(size)
        }
    }
}
