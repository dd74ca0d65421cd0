/*
 * Wraps a warning component as a Parcelable: the base constructor reads the shared fields, the
 * init block reads the nested data, and writeToParcel writes both in that same order.
 */
package com.tortadex.driver.model.components.warning

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class WarningComponentDTO private constructor(parcel: Parcel) : ComponentDTO<WarningComponentDataDTO>(parcel) {

    init {
        // Must follow the base read, matching writeToParcel below; a null data written there reads
        // back as null.
        this.data = parcel.readParcelable(WarningComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    companion object {
        const val NAME = "warning_component"

        @JvmField
        val CREATOR: Parcelable.Creator<WarningComponentDTO> = object : Parcelable.Creator<WarningComponentDTO> {
            override fun createFromParcel(source: Parcel): WarningComponentDTO = WarningComponentDTO(source)

            override fun newArray(size: Int): Array<WarningComponentDTO?> = arrayOfNulls(size)
        }
    }
}
