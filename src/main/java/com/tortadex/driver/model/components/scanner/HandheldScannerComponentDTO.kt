/*
 * Parcelable step component for a handheld scanner, named by NAME. writeToParcel appends the data
 * object after the superclass state, and the constructor reads it back from the same position.
 */
package com.tortadex.driver.model.components.scanner

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class HandheldScannerComponentDTO : ComponentDTO<HandheldScannerComponentDataDTO> {

    companion object {
        const val NAME = "handheld_scanner_component"

        /**
         * Static via JvmField so Android's Parcelable lookup sees a CREATOR field on the class.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<HandheldScannerComponentDTO> {
            override fun createFromParcel(source: Parcel) = HandheldScannerComponentDTO(source)

            override fun newArray(size: Int): Array<HandheldScannerComponentDTO?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : super(parcel) {
        data = parcel.readParcelable(HandheldScannerComponentDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(this.data, flags)
    }

}
