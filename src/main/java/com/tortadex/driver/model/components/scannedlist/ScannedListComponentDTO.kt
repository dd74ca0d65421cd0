/*
 * Parcelable step component for a scanned list, registered under NAME. It parcels the superclass
 * state and then its ScannedListComponentDataDTO, and the constructor reads them back in the same
 * order.
 */
package com.tortadex.driver.model.components.scannedlist

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ScannedListComponentDTO : ComponentDTO<ScannedListComponentDataDTO> {
    companion object {
        const val NAME = "scanned_list_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ScannedListComponentDTO> {
            override fun createFromParcel(source: Parcel) = ScannedListComponentDTO(source)

            override fun newArray(size: Int): Array<ScannedListComponentDTO?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // The data class's loader is passed so readParcelable can resolve the nested object.
        data = parcel.readParcelable(ScannedListComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }
}
