/*
 * Payload of an info row: a title and a status text read after the ComponentDataDTO fields. It
 * also has a merge that yields a changed copy without touching the original.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
open class InfoRowDataDTO(parcel: Parcel) : ComponentDataDTO(parcel) {
    var title: String? = parcel.readString()
    var statusText: String? = parcel.readString()

    /**
     * Copies this object by writing it into a fresh Parcel and reading it back through CREATOR,
     * then overlays each non-null field of conditionData. Example: this has title "A" and
     * statusText "B", and the condition has title null and statusText "C". The result is a copy
     * with "A" and "C".
     */
    fun getMergeData(conditionData: InfoRowDataDTO): InfoRowDataDTO {
        val parcel = Parcel.obtain()
        parcel.writeValue(this)
        parcel.setDataPosition(0)
        val infoRowDataDTO: InfoRowDataDTO = parcel.readValue(InfoRowDataDTO::class.java.classLoader) as InfoRowDataDTO
        // The parcel is recycled only after the copy has been read; the returned object is a new
        // instance built from it.
        parcel.recycle()

        conditionData.title?.let { infoRowDataDTO.title = it }
        conditionData.statusText?.let { infoRowDataDTO.statusText = it }
        return infoRowDataDTO
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoRowDataDTO> = object : Parcelable.Creator<InfoRowDataDTO> {
            override fun createFromParcel(source: Parcel): InfoRowDataDTO {
                return InfoRowDataDTO(source)
            }

            override fun newArray(size: Int): Array<InfoRowDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "InfoRowDataDTO(title=$title, subtitle=$statusText) ${super.toString()}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(statusText)
    }

}
