/*
 * Carries a validation result with an id, a type, an optional address and an optional list of
 * input fields under the JSON key input_form, and moves it between Android components as a
 * Parcelable. writeToParcel writes id, type, an address block and an inputs block in that order.
 * Creator.createFromParcel reads them back in the same order, relying on left-to-right argument
 * evaluation. equals and hashCode use all four fields, so id and type affect equality even though
 * they are private.
 */
package com.quanerex.android.remedy.dtos.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.Address
import com.quanerex.android.remedy.dtos.Input

@Model
class ValidationResponse(
        private val id: String?,
        private val type: String?,
        val address: Address?,
        @SerializedName("input_form") val inputs: List<Input>?
) : Parcelable {

    override fun toString(): String {
        return "ValidationResponse(id=$id, type=$type, address=$address, inputs=$inputs)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        // The address is written inline behind a presence flag, so the creator reads the flag and
        // then calls Address.CREATOR directly, with no class name stored.
        if (address == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            address.writeToParcel(out, flags)
        }
        // Inputs are encoded as a flag, then the size, then each element through writeParcelable,
        // which also records the element class. A null list writes only the flag 0, while an empty
        // list writes 1 and then 0.
        if (inputs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(inputs.size)
            MutableList(inputs.size) { out.writeParcelable(inputs[it], flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ValidationResponse> {
        override fun createFromParcel(parcel: Parcel): ValidationResponse {
            // In the inputs argument the flag is read first and the size second. Each element is
            // read with this class's loader and asserted non-null.
            return ValidationResponse(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) MutableList(parcel.readInt()) { parcel.readParcelable<Input>(ValidationResponse::class.java.classLoader)!! } else null
            )
        }

        override fun newArray(size: Int): Array<ValidationResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationResponse> = Creator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationResponse) return false

        if (id != other.id) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (address != other.address) {
            return false
        }
        if (inputs != other.inputs) {
            return false
        }
        return true

    }

    /**
     * Fields are combined in the same order equals checks them, each step multiplying by 31. A
     * null id, type, address or inputs contributes 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (inputs?.hashCode() ?: 0)
        return result
    }
}
