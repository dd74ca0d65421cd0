/*
 * Describes how a handheld scanner component is shown and what it accepts: an image id, title and
 * background color, the supported handheld types and the decode formats. It parcels these after
 * the superclass fields, strings first and then two lists, and the constructor reads them back in
 * that exact order. On reading, both lists are rebuilt as fresh mutable lists filled by readList.
 */
package com.tortadex.driver.model.components.scanner

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class HandheldScannerComponentDataDTO : ComponentDataDTO {
    val imageId: String?
    val title: String?
    val backgroundColor: String?
    val supportedHandhelds: List<HandheldTypeDTO>
    val decodeFormats: List<String>?

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HandheldScannerComponentDataDTO> {
            override fun createFromParcel(source: Parcel) = HandheldScannerComponentDataDTO(source)

            override fun newArray(size: Int): Array<HandheldScannerComponentDataDTO?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : super(parcel) {
        imageId = parcel.readString()
        title = parcel.readString()
        backgroundColor = parcel.readString()
        // Each element is a HandheldTypeDTO, so its class loader is given to let readList unparcel
        // them.
        supportedHandhelds = mutableListOf<HandheldTypeDTO>().apply { parcel.readList(this, HandheldTypeDTO::class.java.classLoader) }
        // Always yields a non-null list after reading, even though the field type allows null.
        decodeFormats = mutableListOf<String>().apply { parcel.readList(this, String::class.java.classLoader) }
    }

    override fun toString(): String =
        "HandheldScannerComponentDataDTO(imageId=$imageId, title=$title, backgroundColor=$backgroundColor, supportedHandhelds=$supportedHandhelds, decodeFormats=$decodeFormats)${super.toString()}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(this.imageId)
        dest.writeString(this.title)
        dest.writeString(this.backgroundColor)
        dest.writeList(this.supportedHandhelds)
        dest.writeList(this.decodeFormats)
    }
}
