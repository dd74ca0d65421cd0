/*
 * Wraps an optional Congrats for parceling. A 0 marker stands for null; otherwise 1 is followed by
 * the Congrats' own parcel data, which createFromParcel reads back through Congrats.CREATOR.
 */
package com.quanerex.android.remedy.dtos.responses

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.Congrats

@Model
data class CongratsResponse(val congrats: Congrats?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (congrats == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            congrats.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CongratsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<CongratsResponse> {
        /**
         * The marker is read first, and only a nonzero marker lets Congrats.CREATOR consume the
         * bytes that follow.
         */
        override fun createFromParcel(source: Parcel): CongratsResponse =
            CongratsResponse(if (source.readInt() == 0) null else Congrats.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<CongratsResponse?> = arrayOfNulls(size)
    }
}
