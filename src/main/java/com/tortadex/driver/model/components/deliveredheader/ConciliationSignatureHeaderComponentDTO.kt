/*
 * Carries one component whose payload is a ConciliationSignatureHeaderComponentDataDTO across a
 * Parcel. The superclass gets the parcel first, then the init block reads the payload, and
 * writeToParcel writes in that same order. The constructor is private, so CREATOR is the only way
 * to build an instance.
 */
package com.tortadex.driver.model.components.deliveredheader

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ConciliationSignatureHeaderComponentDTO private constructor(parcel: Parcel) :
    ComponentDTO<ConciliationSignatureHeaderComponentDataDTO>(parcel) {

    init {
        // The payload is read after the superclass fields, just as writeToParcel writes it after
        // super.writeToParcel. Swapping either side misaligns the stream.
        data = parcel.readParcelable(ConciliationSignatureHeaderComponentDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    companion object {
        const val NAME = "conciliation_signature_header"
        @JvmField
        val CREATOR: Parcelable.Creator<ConciliationSignatureHeaderComponentDTO> = object : Parcelable.Creator<ConciliationSignatureHeaderComponentDTO> {

            override fun createFromParcel(source: Parcel): ConciliationSignatureHeaderComponentDTO {
                return ConciliationSignatureHeaderComponentDTO(source)
            }

            override fun newArray(size: Int): Array<ConciliationSignatureHeaderComponentDTO?> {
                return arrayOfNulls(size)
            }

        }
    }

}
