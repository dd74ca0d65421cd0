/*
 * Names a handheld device type and the model strings that belong to it, parcelled as the type
 * string followed by the model list. Its writeToParcel writes no superclass fields before its own.
 */
package com.tortadex.driver.model.components.scanner

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class HandheldTypeDTO : MeliParcelable {
    val type: String?
    val models: List<String>

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HandheldTypeDTO> {
            override fun createFromParcel(source: Parcel) = HandheldTypeDTO(source)

            override fun newArray(size: Int): Array<HandheldTypeDTO?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) {
        type = parcel.readString()
        // Filled by readList, so the list is mutable and empty when no models were written.
        models = mutableListOf<String>().apply { parcel.readList(this, String::class.java.classLoader) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.type)
        dest.writeList(this.models)
    }

    override fun toString(): String = "HandheldTypeDTO(type=$type, models=$models)"
}
