/*
 * An action carrying one extra string, data, which is parcelled after all ActionComponentDataDTO
 * fields. It is chosen for JSON whose id is "call".
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class CallActionDTO : ActionComponentDataDTO {

    val parcel: Parcel
    val data: String?

    private constructor(parcel: Parcel) : super(parcel) {
        this.parcel = parcel
        data = parcel.readString()
    }

    override fun toString(): String {
        return "CallActionDTO(data='$data')${super.toString()}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeString(data)
    }

    companion object {
        const val NAME = "call"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CallActionDTO> {
            override fun createFromParcel(source: Parcel) = CallActionDTO(source)

            override fun newArray(size: Int): Array<CallActionDTO?> = arrayOfNulls(size)
        }
    }
}
