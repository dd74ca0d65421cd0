/*
 * Holds the decode formats a scanner component accepts and parcels them as a single list after the
 * superclass fields, which the constructor reads back in the same order.
 */
package com.tortadex.driver.model.components.scanner

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ScannerComponentDataDTO : ComponentDataDTO {
    val decodeFormats: List<String>?

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScannerComponentDataDTO> {
            override fun createFromParcel(source: Parcel) = ScannerComponentDataDTO(source)

            override fun newArray(size: Int): Array<ScannerComponentDataDTO?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // Read into a fresh mutable list, so decodeFormats is never null after unparcelling.
        decodeFormats = mutableListOf<String>().apply { parcel.readList(this, String::class.java.classLoader) }
    }

    /**
     * Only the superclass text is shown; decodeFormats is left out.
     */
    override fun toString(): String = "ScannerComponentDataDTO{} ${super.toString()}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(this.decodeFormats)
    }
}
