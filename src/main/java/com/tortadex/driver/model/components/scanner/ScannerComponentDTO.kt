/*
 * Parcelable step component for a scanner, registered under NAME. It adds its
 * ScannerComponentDataDTO after the superclass state and reads it back in that order, so both
 * methods must change together.
 */
package com.tortadex.driver.model.components.scanner

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ScannerComponentDTO : ComponentDTO<ScannerComponentDataDTO> {
    companion object {
        const val NAME = "scanner_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ScannerComponentDTO> {
            override fun createFromParcel(source: Parcel) = ScannerComponentDTO(source)

            override fun newArray(size: Int): Array<ScannerComponentDTO?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // The data class's loader lets readParcelable resolve the nested object.
        data = parcel.readParcelable(ScannerComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }
}
