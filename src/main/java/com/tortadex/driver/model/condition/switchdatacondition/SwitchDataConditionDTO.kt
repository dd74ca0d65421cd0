/*
 * Wraps a condition whose payload is SwitchDataConditionDataDTO together with one optional nested
 * component data object, and moves both through an Android Parcel. The parent ConditionDTO fields
 * are handled first, then conditionalData, so the constructor's read order has to mirror
 * writeToParcel.
 */
package com.tortadex.driver.model.condition.switchdatacondition

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.condition.ConditionDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class SwitchDataConditionDTO<T : ComponentDataDTO> : ConditionDTO<SwitchDataConditionDataDTO> {
    val conditionalData: T?

    constructor(parcel: Parcel) : super(parcel) {
        // The value's concrete class is whatever was written, and it is not checked against T.
        conditionalData = parcel.readParcelable(ComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(conditionalData, flags)
    }

    /**
     * Every unparcelled instance is typed SwitchDataConditionDTO<ComponentDataDTO>, because the
     * erased type argument cannot be recovered from the parcel.
     */
    companion object CREATOR : Parcelable.Creator<SwitchDataConditionDTO<*>> {
        override fun createFromParcel(parcel: Parcel): SwitchDataConditionDTO<*> {
            return SwitchDataConditionDTO<ComponentDataDTO>(parcel)
        }

        override fun newArray(size: Int): Array<SwitchDataConditionDTO<*>?> {
            return arrayOfNulls(size)
        }
    }
}
