/*
 * Declares no fields of its own and does not override writeToParcel, so its Parcel layout is
 * whatever ActionComponentDTO reads and writes. The constructor is private, so code outside this
 * class gets instances through CREATOR.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class FloatingActionComponentDTO private constructor(parcel: Parcel) : ActionComponentDTO(parcel) {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FloatingActionComponentDTO> = object : Parcelable.Creator<FloatingActionComponentDTO> {
            override fun createFromParcel(
                inParcel: Parcel
            ) = FloatingActionComponentDTO(inParcel)

            override fun newArray(size: Int) = arrayOfNulls<FloatingActionComponentDTO>(size)
        }

        const val NAME = "floating_action_component"
    }
}
