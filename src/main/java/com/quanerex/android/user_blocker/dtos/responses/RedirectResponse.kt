/*
 * Holds a deeplink, a delay and three flags, and makes them Parcelable. CREATOR must read the
 * fields in the same order writeToParcel writes them: string, int, long, int, int.
 */
package com.quanerex.android.user_blocker.dtos.responses

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class RedirectResponse @JvmOverloads constructor(
    val deeplink: String = "exampleapp://user-blocker/finish",
    val saveState: Boolean = false,
    val expirationDelay: Long = 0L,
    val hasBlockers: Boolean = false,
    val forceBlocker: Boolean = false
) : Parcelable {


    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deeplink)
        // Booleans are written as 1 or 0, and on reading any nonzero value becomes true.
        parcel.writeInt(if (saveState) 1 else 0)
        parcel.writeLong(expirationDelay)
        parcel.writeInt(if (hasBlockers) 1 else 0)
        parcel.writeInt(if (forceBlocker) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedirectResponse> = object : Parcelable.Creator<RedirectResponse> {
            // The non-null assertion holds because deeplink is non-nullable, so writeToParcel
            // always writes a real string in this first slot.
            override fun createFromParcel(parcel: Parcel) = RedirectResponse(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<RedirectResponse>(size)
        }
    }
}
