/*
 * Holds the optional results of four validation checks plus an expiry value. Gson maps it to JSON
 * under short keys, and it is passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in step: each nullable result is written as an int flag, 0
 * for absent or 1 followed by its own parcel data, in the fixed order sp, ev, fl, fe, and exp
 * comes last as a long.
 */
package com.quanerex.android.security.attestation.attestationPlus.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Validations(
    @SerializedName("sp") private val systemProperties: ValidationResult.SystemPropertiesValidation? = null,
    @SerializedName("ev") private val environmentVariables: ValidationResult.EnvironmentVariablesValidation? = null,
    @SerializedName("fl") private val fileContentValidation: ValidationResult.FileListValidation? = null,
    @SerializedName("fe") private val fileExistValidation: ValidationResult.FileListValidation? = null,
    @SerializedName("exp") private val exp: Long,
) : Parcelable {

    /**
     * The only public accessor; every validation result stays private.
     */
    fun getExpiration(): Long = exp

    override fun writeToParcel(out: Parcel, flags: Int) {
        // With flag 0 the reader creates nothing for this slot and moves on to the next flag.
        when (val result = systemProperties) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                result.writeToParcel(out, flags)
            }
        }
        when (val result = environmentVariables) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                result.writeToParcel(out, flags)
            }
        }
        when (val result = fileContentValidation) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                result.writeToParcel(out, flags)
            }
        }
        // This slot has the same type as fileContentValidation, so only its position in the parcel
        // tells the two apart.
        when (val result1 = fileExistValidation) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                result1.writeToParcel(out, flags)
            }
        }
        out.writeLong(exp)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Validations> = object : Parcelable.Creator<Validations> {
            // Reads must follow the write order exactly; swapping the two FileListValidation reads
            // would exchange the fl and fe results without any error.
            override fun createFromParcel(parcel: Parcel) = Validations(
                if (parcel.readInt() == 0) null else ValidationResult.SystemPropertiesValidation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ValidationResult.EnvironmentVariablesValidation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ValidationResult.FileListValidation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ValidationResult.FileListValidation.CREATOR.createFromParcel(parcel),
                parcel.readLong()
            )

            // Returns an array of nulls of the requested size for the parcel framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<Validations>(size)
        }
    }
}
