/*
 * Holds a logout request's type, mode and optional context and flattens them into a Parcel.
 * writeToParcel writes type, mode, a presence flag and then the context's own fields. CREATOR
 * reads them back in that same order, so both sides must change together.
 */
package com.quanerex.android.authentication.logout.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import kotlin.jvm.JvmField

@Model
internal data class LogoutRequestData(
    private val type: String,
    private val mode: String,
    private val context: LogoutRequestDataContext? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(this.type)
        out.writeString(this.mode)
        // This 0/1 flag tells the reader whether context fields follow, since a null context
        // writes nothing after it.
        out.writeInt(if (this.context == null) 0 else 1)
        this.context?.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogoutRequestData> = object : Parcelable.Creator<LogoutRequestData> {
            override fun createFromParcel(parcel: Parcel) =
                LogoutRequestData(
                    parcel.readString()!!, parcel.readString()!!,
                    if (parcel.readInt() == 0) null else LogoutRequestDataContext.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int) = arrayOfNulls<LogoutRequestData>(size)
        }
    }
}
