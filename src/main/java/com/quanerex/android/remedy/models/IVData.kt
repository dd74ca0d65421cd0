/*
 * Holds a status flag and an optional challenge id as a Parcelable model. writeToParcel and
 * CREATOR must handle the two fields in the same order.
 */
package com.quanerex.android.remedy.models

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class IVData(
    private val ivStatus: Boolean = false,
    private val challengeId: String? = ""
) : Parcelable {

    fun getChallengeId(): String? = challengeId

    fun getIvStatus(): Boolean = ivStatus

    /**
     * True when challengeId has at least one character or ivStatus is set. For example, null with
     * false gives false, and "x" with false gives true.
     */
    fun hasChallengeOrIvStatus(): Boolean = (challengeId.isNullOrEmpty().not() || ivStatus)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is written as an Int, 1 or 0, and createFromParcel reads any nonzero value
        // as true.
        out.writeInt(if (ivStatus) 1 else 0)
        out.writeString(challengeId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IVData> = object : Parcelable.Creator<IVData> {
            override fun createFromParcel(source: Parcel) = IVData(source.readInt() != 0, source.readString())

            override fun newArray(size: Int): Array<IVData?> = arrayOfNulls(size)
        }
    }
}
