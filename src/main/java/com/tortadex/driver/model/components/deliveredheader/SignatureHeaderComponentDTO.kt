/*
 * Carries one component whose payload is a SignatureHeaderComponentDataDTO across a Parcel. It has
 * the same shape as the conciliation variant: the superclass part comes first and the payload
 * second, on both the read side and the write side. Instances come only from CREATOR.
 */
package com.tortadex.driver.model.components.deliveredheader

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class SignatureHeaderComponentDTO private constructor(parcel: Parcel) :
    ComponentDTO<SignatureHeaderComponentDataDTO>(parcel) {

    init {
        // A payload written as null by writeParcelable reads back as null here.
        data = parcel.readParcelable(SignatureHeaderComponentDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    companion object {
        const val NAME = "signature_header_component"

        @JvmField
        val CREATOR: Parcelable.Creator<SignatureHeaderComponentDTO> = object : Parcelable.Creator<SignatureHeaderComponentDTO> {

            override fun createFromParcel(source: Parcel): SignatureHeaderComponentDTO {
                return SignatureHeaderComponentDTO(source)
            }

            override fun newArray(size: Int): Array<SignatureHeaderComponentDTO?> {
                return arrayOfNulls(size)
            }

        }
    }

}
